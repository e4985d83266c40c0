/*
 * Reports the result of a verification-code request in BangDingInfoActivity. Success hides loading
 * and toasts a fixed confirmation, and failure hides loading and toasts the exception message.
 * Unlike most callbacks here, onError does not call super.onError.
 */
package com.eltetix.business.my;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class SendCodeCallback extends BaseJsonCallback<BaseResponse<String>> {
  final BangDingInfoActivity activity;

  SendCodeCallback(BangDingInfoActivity activity) {

    this.activity = activity;
  }

  @Override public void onSuccess(BaseResponse<String> stringBaseResponse, Call call,
      Response response) {

    activity.dismissLoading();
    activity.showToast("验证码发送成功，请注意查收");
  }

  @Override public void onError(Call call, Response response, Exception e) {
    activity.dismissLoading();
    Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
  }
}
