/*
 * Handles the reply to an unfollow request for a recommended user, the counterpart of
 * FansFollowCallback. On success it sets fansId back to 0, shows a toast, and restores the follow
 * label's text and red_check colour. On failure it only shows the exception message.
 */
package com.eltetix.business.find;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;
import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.FindUserListBean;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class UnfollowCallback extends BaseJsonCallback<BaseResponse<String>> {

    final FindUserAdapter adapter;
    final FindUserListBean bean;
    final TextView followText;

    UnfollowCallback(FindUserAdapter adapter, FindUserListBean bean, TextView followText) {
        this.adapter = adapter;
        this.bean = bean;
        this.followText = followText;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response response1) {
        //取关成功
        bean.fansId = 0;
        Toast.makeText(adapter.context, "取消关注成功", Toast.LENGTH_SHORT).show();
        followText.setText("关注");
        followText.setTextColor(ContextCompat.getColor(adapter.context, R.color.red_check));
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        // The bean keeps its fansId on failure, so the state and label still show the user as
        // followed.
        Toast.makeText(adapter.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
