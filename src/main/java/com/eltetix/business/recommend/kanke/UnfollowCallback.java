/*
 * Counterpart of the follow callback. On success it sets fansId back to 0, restores the plain
 * follow icon and calls followFans; on error it shows the exception message.
 */
package com.eltetix.business.recommend.kanke;

import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;

class UnfollowCallback extends BaseJsonCallback<BaseResponse<String>> {

    final KankeAssessDetailActivity activity;

    UnfollowCallback(KankeAssessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, okhttp3.Response raw) {
        activity.dismissLoading();
        Toast.makeText(activity.context, "取消关注成功", Toast.LENGTH_LONG).show();
        // Zero is the value the detail loader treats as not followed.
        activity.detail.fansId = 0;
        activity.concernButton.setImageResource(R.drawable.icon_follow_white);
        activity.followFans();
    }

    @Override
    public void onError(Call call, okhttp3.Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }

}
