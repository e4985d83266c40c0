/*
 * Handles the simple-search count response: it reads the total field, stores it on the fragment,
 * shows it on the result button, and lets that button be tapped only when the total is not zero.
 */
package com.eltetix.business.inselect.findcars;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//简单找车回调
class JianDanCountCallback extends com.lzy.okgo.callback.StringCallback {
    final JianDanFindCarFragment context;

    JianDanCountCallback(JianDanFindCarFragment jianDanFindCarFragment) {
        this.context = jianDanFindCarFragment;
    }

    @Override
    public void onSuccess(String result, Call call, Response response) {
        try {
            JSONObject jsonObject = new JSONObject(result.toString());
            String total = jsonObject.optString("total");
            context.totalCount = Integer.valueOf(total);
            context.resultButton.setText("有" + total + "款车型符合当前搜索条件");
            // The check compares the raw text, so a total of "0" leaves the button unclickable and
            // an empty list cannot be opened.
            if ("0".equals(total)) {
                context.resultButton.setClickable(false);
            } else {
                context.resultButton.setClickable(true);
            }
            context.dismissLoading();
        } catch (JSONException e) {
            context.dismissLoading();
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        context.dismissLoading();
        context.showToast(e.getMessage());

    }
}
