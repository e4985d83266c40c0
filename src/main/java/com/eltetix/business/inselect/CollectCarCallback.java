/*
 * Handles the response to an add-favorite request from CarsSelectFragment. Success hides the
 * loading indicator, confirms and reloads the index. Failure runs the base handling, hides the
 * indicator and shows the exception message.
 */
package com.eltetix.business.inselect;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback for collecting a car.
 */
class CollectCarCallback extends BaseJsonCallback<BaseResponse<String>> {

    private final CarsSelectFragment fragment;

    CollectCarCallback(CarsSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<String> stringBaseResponse, Call call, Response response) {
        fragment.dismissLoading();
        fragment.showToast("收藏成功");
        fragment.loadIndex();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        fragment.dismissLoading();
        fragment.showToast(e.getMessage());
    }
}
