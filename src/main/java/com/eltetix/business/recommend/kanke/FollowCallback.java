/*
 * After a follow succeeds, marks the stored detail as followed, switches the follow icon and calls
 * followFans. Errors only show the message.
 */
package com.eltetix.business.recommend.kanke;

import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;

class FollowCallback extends BaseJsonCallback<BaseResponse<String>> {

    final KankeAssessDetailActivity activity;

    FollowCallback(KankeAssessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, okhttp3.Response raw) {
        activity.dismissLoading();
        Toast.makeText(activity.context, "关注成功", Toast.LENGTH_LONG).show();
        // The detail loader treats any nonzero fansId as followed, so 1 matches that state.
        activity.detail.fansId = 1;
        activity.concernButton.setImageResource(R.drawable.icon_followed_white);
        activity.followFans();
    }

    @Override
    public void onError(Call call, okhttp3.Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }

}
