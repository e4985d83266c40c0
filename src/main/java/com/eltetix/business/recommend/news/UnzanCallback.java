/*
 * Handles the reply to an unlike request. On success it sets zanUserId to 0, lowers the displayed
 * like count by one, restores the plain like icon and calls deleteZan on the activity. On error it
 * shows the exception message, and both paths dismiss the loading indicator.
 */
package com.eltetix.business.recommend.news;

import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class UnzanCallback extends BaseJsonCallback<BaseResponse<String>> {

    final NewsDetailActivity activity;

    UnzanCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response response2) {
        activity.dismissLoading();
        activity.showToast("取消点赞成功");
        activity.news.zanUserId = 0;
        // The count is read back from the TextView and parsed, e.g. "12" becomes "11".
        activity.zanCount.setText((Integer.valueOf(activity.zanCount.getText().toString()) - 1) + "");
        activity.zanImage.setImageResource(R.drawable.icon_zan);
        activity.deleteZan();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
