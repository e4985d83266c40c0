/*
 * Parses the JSON string returned by the application request. It either shows the server's
 * message, or it marks the cached user and closes the activity with a result.
 */
package com.eltetix.business.my;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.eltetix.entity.UserBeen;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 侃闻申请回调
 */

class KanWenApplyCallback extends com.lzy.okgo.callback.StringCallback {
    final KanWenApplyActivity activity;

    KanWenApplyCallback(KanWenApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t, Call call, Response response) {
        try {
            JSONObject jsonObject = new JSONObject(t);
            int result = jsonObject.getInt("result");
            String msg = jsonObject.optString("info");
            // A result of 0 shows the server's info text and leaves the activity open, and any
            // other value, not only 1, is treated as success.
            if (result == 0) {
                activity.showToast(msg);
            } else {
                activity.showToast("注册成功");
                UserBeen userBeen = activity.utilHelper.getUserInfo();
                // The cached user gets kk_uid set to 1 and is saved before the activity finishes.
                userBeen.kk_uid = 1;
                activity.utilHelper.saveUserInfo(userBeen);
                Intent intent = new Intent();
                // The caller receives RESULT_OK with the extra isOk set to the string "1".
                intent.putExtra("isOk", "1");
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("haha", "msg - " + e.getMessage());
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        activity.showToast(e.getMessage());
    }
}
