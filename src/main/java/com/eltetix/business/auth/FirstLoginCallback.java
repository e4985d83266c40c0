/*
 * Completes a login attempt. On success it hides loading, stores the returned user, shows a
 * success toast and broadcasts "com.login.success", then routes by the user's first flag. A value
 * of 1 opens the first preference screen; otherwise the main screen opens only when loginType is
 * 0. The login activity finishes in every success case, and errors toast the exception message.
 */
package com.eltetix.business.auth;

import android.content.Intent;

import com.eltetix.MainActivity;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.UserBeen;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class FirstLoginCallback extends BaseJsonCallback<BaseResponse<UserBeen>> {
    final LoginActivity activity;

    FirstLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<UserBeen> entity, Call call, Response response) {
        activity.dismissLoading();
        activity.utilHelper.saveUserInfo(entity.info);
        activity.showToast("登录成功");

        Intent finishIntent = new Intent();
        finishIntent.setAction("com.login.success");
        activity.sendBroadcast(finishIntent);
        // The early return skips the shared finish() below, so finish runs exactly once on each
        // path.
        if (entity.info.first == 1) {
            Intent intent = new Intent(activity.context, PreferenceOneActivity.class);
            activity.startActivity(intent);
            activity.finish();
            return;
        } else {
            if (activity.loginType == 0) {
                Intent intent = new Intent(activity.context, MainActivity.class);
                activity.startActivity(intent);
            }
        }
        activity.finish();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        String errorMsg = e.getMessage();
        activity.showToast(errorMsg);
    }
}
