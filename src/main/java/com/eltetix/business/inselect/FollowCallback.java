/*
 * Handles the plain-text reply to SummarizeFragment's follow request. It sends the ordered
 * broadcast is.to.guanzhu, shows the reply's info field as a toast and reloads the car detail.
 */
package com.eltetix.business.inselect;

import android.content.Intent;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class FollowCallback extends com.lzy.okgo.callback.StringCallback {

    final SummarizeFragment fragment;

    FollowCallback(SummarizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        try {
            fragment.dismissLoading();
            JSONObject jsonObject = new JSONObject(s.toString());
            // optString yields an empty string when info is missing, so the toast may be blank but
            // the flow continues.
            String info = jsonObject.optString("info");
            Intent intent = new Intent();
            intent.setAction("is.to.guanzhu");
            fragment.context.sendOrderedBroadcast(intent, null);
            fragment.showToast(info);
            fragment.loadCarDetail();
        } catch (JSONException e) {
            // Unparseable text still dismisses loading but skips the broadcast, the toast and the
            // reload.
            fragment.dismissLoading();
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        fragment.dismissLoading();
        fragment.showToast(e.getMessage());
    }

}
