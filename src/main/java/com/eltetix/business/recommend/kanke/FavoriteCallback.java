/*
 * Applies the server's reply to favoriting a review to KankeAssessDetailActivity. On success the
 * response info becomes the detail's favoriteId, which CancelFavoriteCallback later resets to 0,
 * and the button switches to the yellow icon. On error it only shows the message.
 */
package com.eltetix.business.recommend.kanke;

import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class FavoriteCallback extends BaseJsonCallback<BaseResponse<String>> {
    final KankeAssessDetailActivity activity;
    
    FavoriteCallback(KankeAssessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> stringBaseResponse, Call call,
                          Response response) {
        activity.dismissLoading();
        // info must be an integer string. For example, "37" stores 37, and any other text makes
        // valueOf throw.
        activity.detail.favoriteId = Integer.valueOf(stringBaseResponse.info);
        activity.showToast("收藏成功");
        activity.collectionButton.setImageResource(R.drawable.icon_fav_yellow);
    }
    
    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
