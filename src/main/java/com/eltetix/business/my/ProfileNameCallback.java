/*
 * Handles the reply to an update that carries the activity's birthday. Result 1 writes that
 * birthday into the stored user and returns it as a birthday extra with RESULT_OK, then closes the
 * activity. Result 0 only shows a toast, and the screen stays open. Any other result just hides
 * loading.
 */
package com.eltetix.business.my;

import android.app.Activity;
import android.content.Intent;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.UserBeen;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class ProfileNameCallback extends BaseJsonCallback<BaseResponse<String>> {
    final MyProfile_NameActivity activity;

    ProfileNameCallback(MyProfile_NameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> stringBaseResponse, Call call, Response response) {
        activity.dismissLoading();

        if (stringBaseResponse.result == 1) {
            UserBeen user = activity.utilHelper.getUserInfo();
            user.birthday = activity.birthday;
            activity.utilHelper.saveUserInfo(user);
            // Only the extras matter here: setResult hands this intent back to whichever activity
            // started this one, whatever component it names.
            Intent intent = new Intent(activity.context, MyDataActivity.class);
            intent.putExtra("birthday", activity.birthday);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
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
