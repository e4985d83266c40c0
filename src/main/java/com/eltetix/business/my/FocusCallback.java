/*
 * Receives the follow-count response for MyMainFragment and writes response.focus into the
 * fragment's guanzhuCount text view; a zero count and any other count both end up as the decimal
 * string of the number.
 */
package com.eltetix.business.my;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class FocusCallback extends BaseJsonCallback<BaseResponse<String>> {
    final MyMainFragment fragment;

    FocusCallback(MyMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response response2) {
        int currentPeopleNum = response.focus;
        if (currentPeopleNum == 0) {
            this.fragment.guanzhuCount.setText("0");
        } else {
            this.fragment.guanzhuCount.setText(currentPeopleNum + "");
        }
    }
}
