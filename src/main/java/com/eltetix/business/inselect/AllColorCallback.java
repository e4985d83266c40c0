/*
 * Handles the color-list response for CarsAllPicActivity. On success it copies the returned colors
 * into the activity's colorItems, refreshes the color adapter and closes the loading dialog. On
 * failure it runs the base handling, closes the dialog and toasts the error message.
 */
package com.eltetix.business.inselect;

import com.eltetix.entity.AllColorBean;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class AllColorCallback extends BaseJsonCallback<BaseResponse<List<AllColorBean>>> {
    final CarsAllPicActivity activity;

    AllColorCallback(CarsAllPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<List<AllColorBean>> listBaseResponse, Call call, Response response) {
        // allColorList keeps the raw response, while colorItems is emptied and refilled in place
        // before the adapter is notified, so the list object the activity already holds stays the
        // same.
        activity.allColorList = listBaseResponse.info;
        activity.colorItems.clear();
        activity.colorItems.addAll(activity.allColorList);
        activity.colorAdapter.notifyDataSetChanged();
        activity.dismissLoading();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        activity.dismissLoading();
        activity.showToast(e.getMessage());
    }
}
