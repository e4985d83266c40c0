/*
 * Handles the reply to a follow request for one recommended user. On success it sets fansId to 1,
 * which FourthUserFollowClickListener reads as followed, shows a toast and greys out the given
 * follow label. On failure it shows the exception's message.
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

class FansFollowCallback extends BaseJsonCallback<BaseResponse<String>> {

    final FindUserAdapter adapter;
    final FindUserListBean bean;
    final TextView followText;

    FansFollowCallback(FindUserAdapter adapter, FindUserListBean bean, TextView followText) {
        this.adapter = adapter;
        this.bean = bean;
        this.followText = followText;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response response1) {
        //关注成功
        bean.fansId = 1;
        Toast.makeText(adapter.context, "关注成功", Toast.LENGTH_SHORT).show();
        followText.setText("已关注");
        followText.setTextColor(ContextCompat.getColor(adapter.context, R.color.text_hint));
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        // The bean and label are left unchanged on failure, so the user still shows as not
        // followed.
        Toast.makeText(adapter.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
