/*
 * Finishes the ask form after a successful submission by showing a confirmation toast, closing the
 * loading dialog and finishing BuyCarAskActivity. On failure the base handling runs, the dialog
 * closes and the error message is toasted, leaving the form open.
 */
package com.eltetix.business.inselect;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class BuyCarAskCallback extends BaseJsonCallback<BaseResponse<String>> {
    final BuyCarAskActivity activity;

    BuyCarAskCallback(BuyCarAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> stringBaseResponse, Call call, Response response) {
        activity.showToast("提交成功");
        activity.dismissLoading();
        activity.finish();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        activity.dismissLoading();
        activity.showToast(e.getMessage());
    }
}
