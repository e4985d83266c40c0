/*
 * Completes phone binding in BangDingInfoActivity. On success it writes the new number into the
 * cached user info, returns it to the caller as the phoneNum extra with RESULT_OK, and finishes
 * the activity. onError hides loading and shows the exception message, leaving the activity open
 * for another try.
 */
package com.eltetix.business.my;

import android.app.Activity;
import android.content.Intent;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.UserBeen;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

//绑定手机成功的回调
class BindPhoneCallback extends BaseJsonCallback<BaseResponse<String>> {
  final BangDingInfoActivity activity;
  final String phone;

  BindPhoneCallback(BangDingInfoActivity activity, String phone) {

    this.activity = activity;
    this.phone = phone;
  }

  @Override
  public void onSuccess(BaseResponse<String> stringBaseResponse, Call call, Response response) {
    activity.dismissLoading();
    activity.showToast("绑定成功");
    // 更新本地缓存
    UserBeen userBean = activity.utilHelper.getUserInfo();
    // phone is the number captured when the request was built, not a value read from the reply.
    userBean.phone = phone;
    activity.utilHelper.saveUserInfo(userBean);
    //返回结果
    Intent intent = new Intent();
    // The calling screen reads the bound number from the phoneNum extra of the result intent.
    intent.putExtra("phoneNum", phone);
    activity.setResult(Activity.RESULT_OK, intent);
    activity.finish();
  }

  @Override
  public void onError(Call call, Response response, Exception e) {
    activity.dismissLoading();
    activity.showToast(e.getMessage());
  }
}
