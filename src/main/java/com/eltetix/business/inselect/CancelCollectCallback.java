/*
 * Handles the response to a remove-favorite request from CarsSelectFragment. On success it shows a
 * confirmation and reloads the fragment's index data. On failure it runs the base error handling,
 * hides the loading indicator and shows the exception message.
 */
package com.eltetix.business.inselect;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback for canceling a collection.
 */
class CancelCollectCallback extends BaseJsonCallback<BaseResponse<String>> {

    private final CarsSelectFragment fragment;

    CancelCollectCallback(CarsSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<String> stringBaseResponse, Call call, Response response) {
        fragment.showToast("取消收藏成功");
        fragment.loadIndex();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        fragment.dismissLoading();
        fragment.showToast(e.getMessage());
    }
}
