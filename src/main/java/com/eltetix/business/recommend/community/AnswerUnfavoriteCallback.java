/*
 * Completes an unfavorite request from AnswerDetailActivity. On success it resets
 * answerInfo.favoriteId and restores the empty favorite icon. On error it toasts the exception
 * message. Both paths dismiss loading.
 */
package com.eltetix.business.recommend.community;

import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class AnswerUnfavoriteCallback extends BaseJsonCallback<BaseResponse<String>> {

    final AnswerDetailActivity activity;

    AnswerUnfavoriteCallback( AnswerDetailActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onSuccess( BaseResponse<String> response, Call call, Response resp ) {
        activity.dismissLoading();
        activity.showToast( "取消收藏成功" );
        // AnswerDetailInfoCallback treats zero as not favorited, so this keeps the stored state
        // consistent with the icon.
        activity.answerInfo.favoriteId = 0;
        activity.collectButton.setImageResource( R.drawable.icon_fav_news );
    }

    @Override
    public void onError( Call call, Response response, Exception e ) {
        activity.dismissLoading();
        Toast.makeText( activity.context, e.getMessage(), Toast.LENGTH_LONG ).show();
    }
}
