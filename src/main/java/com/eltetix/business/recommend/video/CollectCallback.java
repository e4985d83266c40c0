/*
 * Handles the reply to a favorite request on the video detail screen: success stores the returned
 * favorite id, shows a toast and rebuilds the options menu, while failure dismisses the loading
 * state and shows the error text.
 */
package com.eltetix.business.recommend.video;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class CollectCallback extends BaseJsonCallback<BaseResponse<String>> {
    CollectCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    VideoDetailActivity activity;

    @Override
    public void onSuccess(BaseResponse<String> s, Call call, Response response) {
        activity.dismissLoading();
        // The info string is parsed as an integer favorite id, which UncollectCallback later
        // resets to 0.
        activity.shareInfo.favoriteId = Integer.valueOf(s.info);
        activity.showToast("收藏成功");
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
