/*
 * Writes the follow count from the server reply into PersonalDetailsActivity2's follow-count view;
 * failures go to the inherited error handling.
 */
package com.eltetix.business.my;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class FocusCountCallback2 extends BaseJsonCallback<BaseResponse<String>>{

    private final PersonalDetailsActivity2 activity;

    FocusCountCallback2(PersonalDetailsActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response response2) {
        int focus = response.focus;
        if (focus == 0) {
            activity.followCountView.setText("0");
        } else {
            // focus + "" turns the int into its decimal text, e.g. 12 becomes "12"; an int passed
            // straight to setText is read as a resource id.
            activity.followCountView.setText(focus + "");
        }
    }
}
