/*
 * Handles the follow response for AnswerDetailActivity. Success hides loading, toasts "关注成功" and
 * calls callFansFollow, the same follow-up CancelFollowCallback uses; failure hides loading and
 * toasts the exception message.
 */
package com.eltetix.business.recommend.community;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class FollowCallback extends BaseJsonCallback<BaseResponse<String>> {
    final AnswerDetailActivity activity;

    FollowCallback(AnswerDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response arg2) {
        // Loading is dismissed first in both paths, so the indicator clears however the request
        // ends.
        this.activity.dismissLoading();
        Toast.makeText(this.activity.context, "关注成功", Toast.LENGTH_LONG).show();
        this.activity.callFansFollow();
    }

    @Override
    public void onError(Call call, Response arg1, Exception e) {
        this.activity.dismissLoading();
        Toast.makeText(this.activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
