/*
 * Handles the reply to a reminder-status update. Success sends a "TO_UPDATA_REMIND" broadcast
 * without looking at the response body, so registered receivers can refresh. Errors show the
 * exception message in a short toast.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class RemindUpdateCallback extends BaseJsonCallback<BaseResponse<String>> {
    final RemindAdapter adapter;

    RemindUpdateCallback(RemindAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(BaseResponse<String> stringBaseResponse, Call call, Response response) {
        Intent i = new Intent();
        i.setAction("TO_UPDATA_REMIND");
        adapter.context.sendBroadcast(i);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        Toast.makeText(adapter.context, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
