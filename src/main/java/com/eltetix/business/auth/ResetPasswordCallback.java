/*
 * Handles the password-reset response for the forgot-password screen. Success hides loading, asks
 * the user to log in again and closes the screen. Failure hides loading, shows the exception
 * message and keeps the screen open for another attempt.
 */
package com.eltetix.business.auth;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class ResetPasswordCallback extends BaseJsonCallback<BaseResponse<String>> {
    final ForgetActivity activity;

    ResetPasswordCallback(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> entity, Call call, Response response) {
        activity.dismissLoading();
        activity.showToast("修改密码成功，请重新登录");
        activity.finish();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
