/*
 * Writes the follow count from a network response into the fragment's guanzhuCount text view,
 * turning the integer focus field into its decimal text.
 */
package com.eltetix.business.my;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 查询关注数目的回调
 */
class FocusCountCallback extends BaseJsonCallback<BaseResponse<String>> {
    /**
     * Fragment whose counter view this callback updates when a reply arrives.
     */
    final MyMainFragment fragment;

    FocusCountCallback(MyMainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response raw) {
        int focus = response.focus;
        // Both branches give the same text for zero: focus 0 shows "0", and focus 12 shows "12".
        if (focus == 0){
            fragment.guanzhuCount.setText("0");
        }else {
            fragment.guanzhuCount.setText(""+focus);
        }
    }
}
