/*
 * Completes the last preference step. On success it opens the main screen and broadcasts
 * "com.finish.register", so the finish receivers for the login and first two preference screens
 * close them. It then finishes this activity. Errors hide loading and toast the exception message.
 */
package com.eltetix.business.auth;

import android.content.Intent;
import android.widget.Toast;

import com.eltetix.MainActivity;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class PreferenceThreeCallback extends BaseJsonCallback<BaseResponse<String>> {
    final PreferenceThreeActivity activity;

    PreferenceThreeCallback(PreferenceThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> entity, Call call, Response response) {
        activity.dismissLoading();
        Intent intent = new Intent(activity.context, MainActivity.class);
        activity.startActivity(intent);
        Intent finishIntent = new Intent("com.finish.register");
        activity.sendBroadcast(finishIntent);
        activity.finish();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
