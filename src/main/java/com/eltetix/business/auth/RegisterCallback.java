/*
 * Completes registration. On success it hides loading, stores the returned user, broadcasts
 * "com.login.success" as the login path does and toasts success. It then opens the first
 * preference screen and closes the registration screen. Failure hides loading and shows the
 * exception message.
 */
package com.eltetix.business.auth;

import android.content.Intent;
import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.UserBeen;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class RegisterCallback extends BaseJsonCallback<BaseResponse<UserBeen>> {
    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<UserBeen> entity, Call call, Response response) {
        activity.dismissLoading();
        activity.utilHelper.saveUserInfo(entity.info);
        Intent loginIntent = new Intent();
        loginIntent.setAction("com.login.success");
        activity.sendBroadcast(loginIntent);
        activity.showToast("注册成功");
        // New accounts always go through the preference steps, unlike FirstLoginCallback, which
        // checks the user's first flag.
        Intent intent = new Intent(activity.context, PreferenceOneActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
