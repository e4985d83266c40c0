/*
 * Handles a like request: success marks the user as having liked, plays the heart animation and
 * hides it one second later, increments the shown like count and swaps the icon. Errors dismiss
 * loading and show the message.
 */
package com.eltetix.business.recommend.video;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class LikeCallback extends BaseJsonCallback<BaseResponse<String>> {

    final VideoDetailActivity activity;

    LikeCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> s, Call call, Response response) {
        activity.dismissLoading();
        activity.shareInfo.zanUserId = 1;
        activity.showToast("点赞成功");
        activity.addOneView.setVisibility(View.VISIBLE);
        activity.addOneView.startAnimation(activity.applaudAnimation);
        //1秒后隐藏点赞的小心心
        new Handler().postDelayed(new HideHeartRunnable(this), 1000);
        // The new count is read back from the view text, so "12" becomes 13; text that is not a
        // number makes Integer.valueOf throw.
        int countNum = Integer.valueOf(activity.zanCountView.getText().toString());
        countNum += 1;
        activity.zanCountView.setText(countNum + "");
        activity.zanImage.setImageResource(R.drawable.icon_zaned);
        activity.updateZanCount();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
