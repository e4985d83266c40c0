/*
 * Handles the reply to a like request. On success it sets zanUserId to 1, plays zanAnimation on
 * addCountText, raises the displayed count by one, switches to the filled like icon and calls
 * updateZanCount. On error it shows the exception message, and both paths dismiss the loading
 * indicator.
 */
package com.eltetix.business.recommend.news;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class ZanCallback extends BaseJsonCallback<BaseResponse<String>> {

    final NewsDetailActivity activity;

    ZanCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response response2) {
        activity.dismissLoading();
        activity.news.zanUserId = 1;
        activity.showToast("点赞成功");
        // 点赞动画
        activity.addCountText.setVisibility(View.VISIBLE);
        activity.addCountText.startAnimation(activity.zanAnimation);
        // HideZanRunnable hides the overlay one second later; new Handler() posts to the calling
        // thread's looper.
        new Handler().postDelayed(new HideZanRunnable(this), 1000);
        // The count is read back from the TextView and parsed, e.g. "12" becomes "13".
        activity.zanCount.setText((Integer.valueOf(activity.zanCount.getText().toString()) + 1) + "");
        activity.zanImage.setImageResource(R.drawable.icon_zaned);
        activity.updateZanCount();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
