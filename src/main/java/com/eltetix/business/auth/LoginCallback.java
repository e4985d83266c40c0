/*
 * Handles a login response. On success it hides loading, saves the returned user and toasts
 * success, then opens the main screen only when loginType is 0. It then broadcasts
 * "com.login.success" and finishes the login activity. Failures hide loading and toast the
 * exception message.
 */
package com.eltetix.business.auth;

import android.content.Intent;

import com.eltetix.MainActivity;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.UserBeen;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class LoginCallback extends BaseJsonCallback<BaseResponse<UserBeen>> {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<UserBeen> entity, Call call, Response response) {
        activity.dismissLoading();
        activity.utilHelper.saveUserInfo(entity.info);
        activity.showToast("登录成功");
        // Any other loginType starts no screen here; the activity simply finishes after the
        // broadcast.
        if (activity.loginType == 0) {
            Intent intent = new Intent(activity.context, MainActivity.class);
            activity.startActivity(intent);
        }
        Intent intent = new Intent();
        intent.setAction("com.login.success");
        activity.sendBroadcast(intent);
        activity.finish();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        String errorMsg = e.getMessage();
        activity.showToast(errorMsg);
    }
}
