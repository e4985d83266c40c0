/*
 * Handles the reply to an unfavorite request. On success it sets the news item's favoriteId to 0
 * and rebuilds the options menu. On error it shows the exception message, and both paths dismiss
 * the loading indicator.
 */
package com.eltetix.business.recommend.news;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class UnfavoriteCallback extends BaseJsonCallback<BaseResponse<String>> {

    final NewsDetailActivity activity;

    UnfavoriteCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response response2) {
        activity.dismissLoading();
        activity.showToast("取消收藏成功");
        activity.news.favoriteId = 0;
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
