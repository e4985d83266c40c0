/*
 * Shows the server's info text once a request from PersonalDetailsActivity succeeds, then calls
 * loadPersonalData so the whole profile is fetched again. A failure runs the base error handling
 * and then shows the exception message as a long toast.
 */
package com.eltetix.business.my;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class PersonalDetailsResultCallback extends BaseJsonCallback<BaseResponse<String>>{


    private final PersonalDetailsActivity activity;

    PersonalDetailsResultCallback(PersonalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response response2) {
        Toast.makeText(activity.context, response.info, Toast.LENGTH_SHORT).show();
        activity.loadPersonalData();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
