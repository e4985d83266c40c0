/*
 * Like request callback. On success it stores the returned id, plays the label animation, raises
 * the shown count by one and switches to the liked icon, then calls updateZanCount.
 */
package com.eltetix.business.recommend.kanke;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;

class ZanCallback extends BaseJsonCallback<BaseResponse<String>> {

    final KankeAssessDetailActivity activity;

    ZanCallback(KankeAssessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, okhttp3.Response raw) {
        activity.dismissLoading();
        // response.info is parsed as an integer; a nonzero zanUserId marks the detail as liked.
        activity.detail.zanUserId = Integer.valueOf(response.info);
        activity.showToast("点赞成功");
        activity.addLabel.setVisibility(View.VISIBLE);
        activity.addLabel.startAnimation(activity.zanAnimation);
        // Bound to the current thread's looper; the HideViewRunnable posted on it hides the label
        // one second later.
        Handler handler = new Handler();
        handler.postDelayed(new HideViewRunnable(this), 1000);
        // The new count is read back from the displayed text rather than from the detail; for
        // example, 12 becomes 13.
        activity.zanCountText.setText((Integer.valueOf(activity.zanCountText.getText().toString()) + 1) + "");
        activity.zanImage.setImageResource(R.drawable.icon_zaned);
        activity.updateZanCount();
    }

    @Override
    public void onError(Call call, okhttp3.Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }

}
