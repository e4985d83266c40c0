/*
 * Completes a favorite request from QuestionDetailActivity. On success it records the returned
 * favorite id in detail and shows the filled icon. On error it toasts the exception message, and
 * both paths dismiss loading.
 */
package com.eltetix.business.recommend.community;

import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class QuestionFavoriteCallback extends BaseJsonCallback<BaseResponse<String>> {
    private final QuestionDetailActivity activity;

    QuestionFavoriteCallback(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response resp) {
        activity.dismissLoading();

        // Integer.valueOf needs info to be a decimal integer string; QuestionDetailCallback reads
        // the stored nonzero id as favorited.
        activity.detail.favoriteId = Integer.valueOf(response.info);
        activity.showToast("收藏成功");
        activity.collectionButton.setImageResource(R.drawable.icon_faved24_chun);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();

        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
