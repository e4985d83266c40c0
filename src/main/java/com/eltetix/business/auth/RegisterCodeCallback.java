/*
 * Reports the result of the registration SMS code request. Success hides loading and shows a
 * code-sent notice. Failure hides loading and toasts the exception message, leaving the countdown
 * started by RegisterActivity untouched.
 */
package com.eltetix.business.auth;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class RegisterCodeCallback extends BaseJsonCallback<BaseResponse<String>> {
    final RegisterActivity activity;

    RegisterCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> entity, Call call, Response response) {
        activity.dismissLoading();
        activity.showToast("验证码发送成功，请注意查收");
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
