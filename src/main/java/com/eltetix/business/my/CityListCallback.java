/*
 * Receives the city list for MyDataActivity and stores it on the activity, closing the loading
 * indicator on both outcomes; failures also show the exception message.
 */
package com.eltetix.business.my;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.CityBean;
import com.eltetix.net.BaseJsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @description 城市列表响应回调
 */
class CityListCallback extends BaseJsonCallback<BaseResponse<List<CityBean>>> {

    final MyDataActivity activity;

    CityListCallback(MyDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<List<CityBean>> response, Call call, Response httpResponse) {
        // Replaces the activity's list outright, so a null info leaves cities null rather than
        // empty.
        activity.cities = response.info;
        activity.dismissLoading();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        activity.dismissLoading();
        activity.showToast(e.getMessage());
    }
}
