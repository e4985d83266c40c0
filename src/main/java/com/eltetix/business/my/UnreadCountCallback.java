/*
 * Sets MyMainFragment's red dot and reminder count from the unread-message reply.
 */
package com.eltetix.business.my;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @description 未读消息数目回调
 */
class UnreadCountCallback extends BaseJsonCallback<BaseResponse<String>> {

    final MyMainFragment fragment;

    UnreadCountCallback(MyMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response httpResponse) {
        // info is parsed through fastjson as a String; an empty result or "0" hides the dot and
        // shows 0, while "5", for example, shows the dot with 5.
        String unReadCount = JSON.parseObject(response.info.toString(), String.class);
        if (!TextUtils.isEmpty(unReadCount) && !"0".equals(unReadCount)) {
            fragment.redDot.setVisibility(View.VISIBLE);
            fragment.remindCount.setText(unReadCount);
        } else {
            fragment.redDot.setVisibility(View.GONE);
            fragment.remindCount.setText("0");
        }
    }

}
