/*
 * Handles the avatar upload reply for MyDataActivity. On success it saves the returned address
 * into the stored user, shows the new avatar and broadcasts the login-success action so other
 * screens refresh. On failure it shows the error.
 */
package com.eltetix.business.my;

import android.content.Intent;
import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.UserBeen;
import com.eltetix.net.BaseJsonCallback;
import com.eltetix.util.image.ImageLoadUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @description 上传头像回调
 */
class AvatarUploadCallback extends BaseJsonCallback<BaseResponse<String>> {

    final MyDataActivity activity;

    AvatarUploadCallback(MyDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response httpResponse) {
        activity.dismissLoading();
        // The reply's info carries the new avatar address, which is saved as the user's head
        // before any view uses it.
        String url = response.info;
        UserBeen userInfo = activity.utilHelper.getUserInfo();
        userInfo.head = url;
        activity.utilHelper.saveUserInfo(userInfo);
        ImageLoadUtils.displayAvatar(activity.headPicView, url);
        Intent intent = new Intent();
        intent.setAction("com.login.success");
        activity.sendBroadcast(intent);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
