/*
 * Handles the unfollow response for AnswerDetailActivity. Success hides loading, toasts "取消关注成功"
 * and calls callFansFollow; failure hides loading and toasts the exception message.
 */
package com.eltetix.business.recommend.community;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class CancelFollowCallback extends BaseJsonCallback<BaseResponse<String>> {
    final AnswerDetailActivity activity;

    CancelFollowCallback(AnswerDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response arg2) {
        // Loading is dismissed first on both paths, so the indicator is cleared whichever way the
        // request ends.
        this.activity.dismissLoading();
        Toast.makeText(this.activity.context, "取消关注成功", Toast.LENGTH_LONG).show();
        this.activity.callFansFollow();
    }

    @Override
    public void onError(Call call, Response arg1, Exception e) {
        this.activity.dismissLoading();
        Toast.makeText(this.activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
