/*
 * Completes an unfavorite request from QuestionDetailActivity. On success it resets
 * detail.favoriteId and restores the plain favorite icon. On error it toasts the exception
 * message, and both paths dismiss loading.
 */
package com.eltetix.business.recommend.community;

import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class QuestionUnfavoriteCallback extends BaseJsonCallback<BaseResponse<String>> {
    private final QuestionDetailActivity activity;

    QuestionUnfavoriteCallback(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response resp) {
        activity.dismissLoading();

        activity.showToast("取消收藏成功");
        // QuestionDetailCallback treats zero as not favorited.
        activity.detail.favoriteId = 0;
        activity.collectionButton.setImageResource(R.drawable.icon_fav24_999);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();

        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
