/*
 * Handles the server reply to a profile edit made in PersonalizedSignatureActivity. The activity's
 * titleText decides whether the nickname or the signature was edited. On result 1 the trimmed
 * input is written to the cached user and returned to the caller with result code 10 or 11. It is
 * also sent out in a "com.login.success" broadcast under the "nick" or "signature" extra.
 */
package com.eltetix.business.my;

import android.content.Intent;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.UserBeen;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class ModifyProfileCallback extends BaseJsonCallback<BaseResponse<String>> {
    final PersonalizedSignatureActivity activity;

    ModifyProfileCallback(PersonalizedSignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> stringBaseResponse, Call call, Response response) {
        // The loading indicator is hidden first, so it is cleared on every outcome, including
        // results other than 0 and 1.
        activity.dismissLoading();
        if (stringBaseResponse.result == 1) {
            Intent intent = new Intent();
            intent.setAction("com.login.success");
            UserBeen userBeen = activity.utilHelper.getUserInfo();
            Intent data = new Intent();
            data.putExtra("inputDes", activity.inputView.getText().toString().trim());
            if ("修改名字".equals(activity.titleText)) {
                activity.setResult(10, data);
                userBeen.nick = activity.inputView.getText().toString().trim();
                intent.putExtra("nick", activity.inputView.getText().toString().trim());
                // finish() only schedules the close, so the save and broadcast below still run.
                activity.finish();
            } else if ("个性签名".equals(activity.titleText)) {
                activity.setResult(11, data);
                userBeen.signature = activity.inputView.getText().toString().trim();
                intent.putExtra("signature", activity.inputView.getText().toString().trim());
                activity.finish();
            }
            // If titleText matches neither string, the user is saved unchanged and the broadcast
            // goes out without a nick or signature extra.
            activity.utilHelper.saveUserInfo(userBeen);
            activity.sendBroadcast(intent);
        } else if (stringBaseResponse.result == 0) {
            activity.showToast("修改成功");
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        activity.dismissLoading();
        activity.showToast(e.getMessage());
    }
}
