/*
 * Handles the reply to a brand car list request: on success it hides the loading indicator, stores
 * the reply's info list in the fragment's brandCars and asks the fragment to show the brand list;
 * on failure it hides loading and toasts the exception message.
 */
package com.eltetix.business.inselect.findcars;

import com.eltetix.net.BaseJsonCallback;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.BrandCar;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class BrandCarsCallback extends BaseJsonCallback<BaseResponse<List<BrandCar>>> {
    final BrandFindCarFragment fragment;
    BrandCarsCallback(BrandFindCarFragment pthis){
        fragment = pthis;
    }
    @Override
    public void onSuccess(BaseResponse<List<BrandCar>> response, Call call, Response response1) {
        fragment.dismissLoading();
        fragment.brandCars = response.info;
        fragment.showBrandList();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        fragment.dismissLoading();
        fragment.showToast(e.getMessage());
    }
}
