/*
 * Handles the server reply to a sex change in MyDataActivity, using the sex value chosen when the
 * request was made.
 */
package com.eltetix.business.my;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.UserBeen;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class SexUpdateCallback extends BaseJsonCallback<BaseResponse<String>> {
    final MyDataActivity activity;
    final int sex;

    SexUpdateCallback(MyDataActivity activity, int sex) {
        this.activity = activity;
        this.sex = sex;
    }

    @Override
    public void onSuccess(BaseResponse<String> baseResponse, Call call, Response response) {
        activity.dismissLoading();
        int code = baseResponse.result;
        UserBeen userBeen = activity.utilHelper.getUserInfo();
        // Result 1 updates the label and the saved user, result 0 only shows a toast, and any
        // other code does nothing beyond dismissing the loading indicator.
        if (code == 1) {
            // Any value other than 1 is shown and saved as 0.
            if (sex == 1) {
                activity.sexText.setText("男");
                userBeen.sex = 1;
            } else {
                activity.sexText.setText("女");
                userBeen.sex = 0;
            }
            activity.utilHelper.saveUserInfo(userBeen);
        } else if (code == 0) {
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
