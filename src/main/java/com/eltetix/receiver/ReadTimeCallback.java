/*
 * Callback for the read-time POST sent by MyJPushReceiver, typed as BaseResponse<UserBeen> and
 * holding the receiver. Both handlers have empty bodies, so neither success nor failure changes
 * any state.
 */
package com.eltetix.receiver;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.UserBeen;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;

class ReadTimeCallback extends BaseJsonCallback<BaseResponse<UserBeen>> {
    private final MyJPushReceiver receiver;

    ReadTimeCallback(MyJPushReceiver myJPushReceiver) {
        receiver = myJPushReceiver;
    }

    @Override
    public void onSuccess(BaseResponse<UserBeen> response, Call call, okhttp3.Response response2) {
    }

    @Override
    public void onError(Call call, okhttp3.Response response, Exception e) {
    }

}
