/*
 * Completes a favorite request from AnswerDetailActivity. On success it stores the returned
 * favorite id in answerInfo and shows the filled favorite icon. On error it toasts the exception
 * message. Both paths dismiss loading.
 */
package com.eltetix.business.recommend.community;

import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class AnswerFavoriteCallback extends BaseJsonCallback<BaseResponse<String>> {

    final AnswerDetailActivity activity;

    AnswerFavoriteCallback( AnswerDetailActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onSuccess( BaseResponse<String> response, Call call, Response resp ) {
        activity.dismissLoading();
        // The new id comes back as text and is parsed with Integer.valueOf, so info must be a
        // decimal integer string or this line throws NumberFormatException.
        activity.answerInfo.favoriteId = Integer.valueOf( response.info );
        activity.showToast( "收藏成功" );
        activity.collectButton.setImageResource( R.drawable.icon_faved_news );
    }

    @Override
    public void onError( Call call, Response response, Exception e ) {
        activity.dismissLoading();
        Toast.makeText( activity.context, e.getMessage(), Toast.LENGTH_LONG ).show();
    }
}
