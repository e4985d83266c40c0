/*
 * Loads the picture list for CarsAllPicActivity. On success it stores the pictures in picItems,
 * binds a new adapter to the grid and installs a click listener that opens the image viewer. On
 * failure it runs the base handling, closes the loading dialog and toasts the message.
 */
package com.eltetix.business.inselect;

import com.eltetix.business.inselect.adapter.CarsPicListitemAdapter;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.CarsPicItemBean;
import com.eltetix.net.BaseJsonCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

class CarsPicCallback extends BaseJsonCallback<BaseResponse<ArrayList<CarsPicItemBean>>> {
    final CarsAllPicActivity activity;

    CarsPicCallback(CarsAllPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<ArrayList<CarsPicItemBean>> baseResponse, Call call, Response response) {
        activity.picItems = baseResponse.info;
        activity.picGrid.setAdapter(new CarsPicListitemAdapter(activity.context, activity.picItems, 1));
        // The listener gets this callback rather than the activity and reaches picItems through
        // its activity field when a cell is tapped, so it uses whatever picItems holds at tap
        // time.
        activity.picGrid.setOnItemClickListener(new AllPicItemClickListener(this));
        activity.dismissLoading();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        activity.dismissLoading();
        activity.showToast(e.getMessage());
    }
}
