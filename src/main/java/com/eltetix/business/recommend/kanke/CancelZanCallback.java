/*
 * Applies the result of un-liking a review to KankeAssessDetailActivity. On success it clears the
 * detail's zanUserId, lowers the displayed count by one, restores the plain like icon and calls
 * removeZan. On error it only shows the message.
 */
package com.eltetix.business.recommend.kanke;

import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class CancelZanCallback extends BaseJsonCallback<BaseResponse<String>> {
    final KankeAssessDetailActivity activity;
    
    CancelZanCallback(KankeAssessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> stringBaseResponse, Call call,
                          Response response) {
        activity.dismissLoading();
        
        activity.showToast("取消点赞成功");
        
        activity.detail.zanUserId = 0;
        
        // The count is read back from the text view itself, so "12" becomes "11". The text must
        // hold a plain integer, or valueOf throws.
        activity.zanCountText.setText((Integer.valueOf(activity.zanCountText.getText().toString()) - 1) + "");
        activity.zanImage.setImageResource(R.drawable.icon_zan);
        
        activity.removeZan();
    }
    
    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
