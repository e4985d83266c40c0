/*
 * Handles removal of a like: success clears the like flag, decrements the shown count, restores
 * the unliked icon and calls the activity's deleteZan. Failure shows the error.
 */
package com.eltetix.business.recommend.video;

import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class UnlikeCallback extends BaseJsonCallback<BaseResponse<String>> {
    final VideoDetailActivity activity;

    UnlikeCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> s, Call call, Response response) {
        activity.dismissLoading();
        activity.showToast("取消点赞成功");
        activity.shareInfo.zanUserId = 0;
        // The count is parsed from the visible text, so "13" becomes 12.
        int countNum = Integer.valueOf(activity.zanCountView.getText().toString());
        countNum -= 1;
        activity.zanCountView.setText(countNum + "");
        activity.zanImage.setImageResource(R.drawable.icon_zan);
        activity.deleteZan();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
