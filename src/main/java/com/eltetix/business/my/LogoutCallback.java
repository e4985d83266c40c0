/*
 * Completes a logout request for the settings screen. On success it resets the stored user, opens
 * the login screen with type 1, broadcasts com.login.success and closes settings. On error it
 * hides loading and shows the exception message.
 */
package com.eltetix.business.my;

import android.content.Intent;

import com.eltetix.business.auth.LoginActivity;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.UserBeen;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class LogoutCallback extends BaseJsonCallback<BaseResponse<String>> {
    final MySettingActivity activity;

    LogoutCallback(MySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> stringBaseResponse, Call call, Response response) {
        activity.dismissLoading();
        activity.showToast("退出成功");
        UserBeen user = activity.utilHelper.getUserInfo();
        // Only id and head are reset; the rest of the stored profile is written back unchanged.
        // Elsewhere, as in PushCommentDetailActivity, a getUserId() of 0 sends the user to login.
        user.id = 0;
        user.head = "";
        activity.utilHelper.saveUserInfo(user);
        Intent intent = new Intent(activity.context, LoginActivity.class);
        intent.putExtra("type", 1);
        activity.startActivity(intent);

        Intent intent2 = new Intent();
        intent2.setAction("com.login.success");
        activity.sendBroadcast(intent2);

        activity.finish();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        activity.dismissLoading();
        activity.showToast(e.getMessage());
    }
}
