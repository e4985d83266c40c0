/*
 * Handles the reply to a save-to-favourites request. Any reply that parses as a JSON object counts
 * as success: the fragment toasts, sends an ordered broadcast with action is.to.guanzhu and no
 * permission, closes its activity, then hides loading.
 */
package com.eltetix.business.inselect.findcars;

import android.content.Intent;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class CollectCallback extends com.lzy.okgo.callback.StringCallback {
    final BrandFindCarFragment fragment;
    CollectCallback(BrandFindCarFragment pthis){
        fragment = pthis;
    }
    @Override
    public void onSuccess(String s, Call call, Response response) {
        try {
            JSONObject jsonObject = new JSONObject(s.toString());
            String info = jsonObject.optString("info");
            fragment.showToast("收藏成功");
            Intent intent = new Intent();
            intent.setAction("is.to.guanzhu");
            fragment.context.sendOrderedBroadcast(intent,null);
            fragment.getActivity().finish();
            fragment.dismissLoading();
        } catch (JSONException e) {
            fragment.dismissLoading();
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        fragment.dismissLoading();
        fragment.showToast(e.getMessage());
    }
}
