/*
 * Handles the response to RegisterFragment's mark-all-read request. On success it sends the
 * TO_UPDATA_REMIND broadcast, which RemindReceiver also turns into a loadMessages call, and then
 * reloads messages itself. On failure it hides the loading indicator and toasts the exception
 * message.
 */
package com.eltetix.business.register;

import android.content.Intent;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class ReadTimeCallback extends BaseJsonCallback<BaseResponse<String>> {
    final RegisterFragment fragment;

    ReadTimeCallback(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<String> body, Call call, Response response) {
        Intent intent_1 = new Intent();
        intent_1.setAction("TO_UPDATA_REMIND");
        fragment.context.sendBroadcast(intent_1);
        fragment.loadMessages();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        fragment.dismissLoading();
        fragment.showToast(e.getMessage());
    }
}
