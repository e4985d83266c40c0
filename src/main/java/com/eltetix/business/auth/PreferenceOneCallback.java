/*
 * Handles the result of the first preference step. Success hides loading and opens the second
 * preference screen, leaving this one open until the finish broadcast arrives. Failure hides
 * loading and shows the exception message in a long toast.
 */
package com.eltetix.business.auth;

import android.content.Intent;
import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class PreferenceOneCallback extends BaseJsonCallback<BaseResponse<String>> {
    final PreferenceOneActivity activity;

    PreferenceOneCallback(PreferenceOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> entity, Call call, Response response) {
        activity.dismissLoading();
        Intent intent = new Intent(activity.context, PreferenceTwoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
