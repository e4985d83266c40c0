/*
 * Handles the brand list response. Both outcomes first close the loading dialog, then either store
 * the brands in carList and have the activity show them, or toast the error message.
 */
package com.eltetix.business.inselect;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.BrandCar;
import com.eltetix.net.BaseJsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class BrandListCallback extends BaseJsonCallback<BaseResponse<List<BrandCar>>> {
    final SelectCarsBrandActivity activity;

    BrandListCallback(SelectCarsBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<List<BrandCar>> listBaseResponse, Call call, Response response) {
        activity.dismissLoading();
        // carList is assigned before showBrands is called, so the display step works on this
        // response's brands.
        activity.carList = listBaseResponse.info;
        activity.showBrands();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        activity.showToast(e.getMessage());
    }
}
