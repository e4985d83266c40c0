/*
 * Handles removal of a favorite: success resets the stored favorite id to 0, shows a toast and
 * rebuilds the options menu to match, while failure shows the error.
 */
package com.eltetix.business.recommend.video;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class UncollectCallback extends BaseJsonCallback<BaseResponse<String>> {
    final VideoDetailActivity activity;

    UncollectCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> s, Call call, Response response) {
        activity.dismissLoading();
        activity.showToast("取消收藏成功");
        activity.shareInfo.favoriteId = 0;
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
