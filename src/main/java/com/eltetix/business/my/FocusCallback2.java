/*
 * Handles the server reply to a follow request from PersonalDetailsActivity2. Success shows a
 * short toast and reloads the profile, so the view shows the new follow state. Errors show the
 * exception message in a long toast.
 */
package com.eltetix.business.my;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class FocusCallback2 extends BaseJsonCallback<BaseResponse<String>> {
    final PersonalDetailsActivity2 activity;

    FocusCallback2(PersonalDetailsActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> stringBaseResponse, Call call, Response response) {
        Toast.makeText(activity, "关注成功", Toast.LENGTH_SHORT).show();
        activity.loadPersonalData();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
