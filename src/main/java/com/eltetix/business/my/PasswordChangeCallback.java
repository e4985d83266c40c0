/*
 * After a successful password change, signs the user out locally and sends them to login. It
 * resets the cached user's id and head, starts LoginActivity with a type extra of 1 and then
 * MainActivity, and broadcasts com.login.success. It then finishes BangDingInfoActivity. onError
 * only hides loading and shows the exception message.
 */
package com.eltetix.business.my;

import android.content.Intent;

import com.eltetix.MainActivity;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.UserBeen;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class PasswordChangeCallback extends BaseJsonCallback<BaseResponse<String>> {
  final BangDingInfoActivity activity;

  PasswordChangeCallback(BangDingInfoActivity activity) {

    this.activity = activity;
  }

  @Override public void onSuccess(BaseResponse<String> stringBaseResponse, Call call,
      Response response) {

    activity.dismissLoading();
    // The success text shown is the server's info field.
    activity.showToast(stringBaseResponse.info);

    //清除缓存
    UserBeen userBeen = activity.utilHelper.getUserInfo();
    // Only id and head are reset. The rest of the cached user info is saved back unchanged.
    userBeen.id = 0;
    userBeen.head = "";
    activity.utilHelper.saveUserInfo(userBeen);
    //跳转登录
    Intent intent = new Intent(activity.context, LoginActivity.class);
    intent.putExtra("type", 1);
    activity.startActivity(intent);
    Intent intent1 = new Intent(activity.context, MainActivity.class);
    activity.startActivity(intent1);
    Intent intent3 = new Intent();
    intent3.setAction("com.login.success");
    // The com.login.success broadcast goes out after both activities are started and before this
    // activity finishes.
    activity.sendBroadcast(intent3);
    activity.finish();
  }

  @Override public void onError(Call call, Response response, Exception e) {
    super.onError(call, response, e);
    activity.dismissLoading();
    activity.showToast(e.getMessage());
  }
}
