/*
 * Parses the series summary for ConfigurationFragment, stores it together with its
 * saleNianXianList as groupedCars, and passes those groups to addCarHeads. A failed request shows
 * the exception message.
 */
package com.eltetix.business.inselect;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.CarsSummarizeBean;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback for the cars summary of the configuration fragment.
 */
class ConfigurationSummarizeCallback extends BaseJsonCallback<BaseResponse<String>> {

    private final ConfigurationFragment fragment;

    ConfigurationSummarizeCallback(ConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<String> stringBaseResponse, Call call, Response response) {
        // Parse car details
        try {
            // Any exception from parsing or from addCarHeads is only logged below, and fields
            // assigned before the throw keep their new values.
            fragment.summaryBean = JSON.parseObject(stringBaseResponse.info.toString(), CarsSummarizeBean.class);
            fragment.groupedCars = fragment.summaryBean.saleNianXianList;
            fragment.addCarHeads(fragment.groupedCars);
        } catch (Exception e) {
            Log.e("haha", "e == " + e);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        fragment.showToast(e.getMessage());
    }
}
