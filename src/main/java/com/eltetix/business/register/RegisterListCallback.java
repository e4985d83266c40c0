/*
 * Applies the message-list response to RegisterFragment. On success it replaces the contents of
 * the shared registers list with body.info and refreshes the adapter. On failure it hides the
 * loading indicator after the base handling.
 */
package com.eltetix.business.register;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.RegisterBean;
import com.eltetix.net.BaseJsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class RegisterListCallback extends BaseJsonCallback<BaseResponse<List<RegisterBean>>> {
    final RegisterFragment fragment;

    RegisterListCallback(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<List<RegisterBean>> body, Call call, Response response) {
        // Clear then addAll keeps the list instance the adapter was built with, so the notify
        // below shows the new rows.
        fragment.registers.clear();
        fragment.registers.addAll(body.info);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        fragment.dismissLoading();
    }
}
