/*
 * Handles the server reply to an image upload for CreateKanwenActivity. It hides the loading
 * indicator, then takes the returned info string as the image URL. Depending on the request type
 * given at construction, it either inserts that URL into the content editor or makes it the cover
 * image.
 */
package com.eltetix.business.issue;

import android.view.View;
import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;
import com.eltetix.util.image.ImageLoadUtils;

import okhttp3.Call;
import okhttp3.Response;

class CreateKanwenCallback extends BaseJsonCallback<BaseResponse<String>>{
    final CreateKanwenActivity activity;
    final int requestType;
    final String content;
    CreateKanwenCallback(CreateKanwenActivity activity, int requestType, String content){
        this.activity = activity;
        this.requestType = requestType;
        this.content = content;
    }
    @Override
    public void onSuccess(BaseResponse<String> baseResponse, Call call, Response response) {
        activity.dismissLoading();
        String imageUrl=baseResponse.info;
        // 4：正文插图；9：封面图
        if(requestType==4){
            activity.contentEditor.insertImage(content,imageUrl);
        }else if(requestType==9){
            // For the cover image, the URL is stored on the activity and shown, then the empty
            // image layout is swapped for the cover layout.
            activity.coverImageUrl =imageUrl;
            ImageLoadUtils.displayPlaceholder(activity.coverImage, imageUrl);
            activity.imageLayout.setVisibility(View.GONE);
            activity.coverImageLayout.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context,e.getMessage(),Toast.LENGTH_LONG).show();
    }
}
