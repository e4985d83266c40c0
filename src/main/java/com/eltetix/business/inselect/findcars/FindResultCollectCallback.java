/*
 * Handles the server reply to a collect (收藏) request made from FindResultActivity: success ends
 * that screen, and failure keeps it open with the error shown.
 */
package com.eltetix.business.inselect.findcars;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.eltetix.net.BaseJsonCallback;
import com.eltetix.entity.BaseResponse;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//收藏
class FindResultCollectCallback extends BaseJsonCallback<BaseResponse<String>> {
    final FindResultActivity activity;

    FindResultCollectCallback(FindResultActivity findResultActivity) {
        this.activity = findResultActivity;
    }

    /**
     * On success it toasts, sends the ordered "is.to.guanzhu" broadcast, then closes.
     */
    @Override
    public void onSuccess(BaseResponse<String> result, Call call, Response response) {
        // If the JSON round trip fails, the JSONException skips every step below, so the loading
        // view stays up and the activity stays open.
        try {
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(result));
            String info = jsonObject.optString("info");
            activity.showToast("收藏成功");
            Intent intent = new Intent();
            intent.setAction("is.to.guanzhu");
            activity.context.sendOrderedBroadcast(intent, null);
            activity.dismissLoading();
            activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        // Loading is dismissed before the error toast, and the activity is not finished here.
        activity.dismissLoading();
        activity.showToast(e.getMessage());
    }
}
