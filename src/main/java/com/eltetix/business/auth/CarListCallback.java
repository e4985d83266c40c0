/*
 * Handles the car-list response for the preference screen. On success it clears the current car
 * checks, replaces the activity's car list with the returned cars and rebuilds the check boxes. On
 * failure it shows the exception message in a long toast.
 */
package com.eltetix.business.auth;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.PreferenceCarBeen;
import com.eltetix.net.BaseJsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class CarListCallback extends BaseJsonCallback<BaseResponse<List<PreferenceCarBeen>>> {
    final PreferenceThreeActivity activity;

    CarListCallback(PreferenceThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<List<PreferenceCarBeen>> entity, Call call, Response response) {
        activity.dismissLoading();
        // The old checks are cleared while carList still holds the previous cars, before the list
        // is emptied and refilled.
        activity.clearCarChecks();
        activity.carList.clear();
        activity.carList.addAll(entity.info);
        activity.updateCarCheckBoxes();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
