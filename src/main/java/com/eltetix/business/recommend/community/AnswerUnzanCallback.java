/*
 * Completes removing a zan from an answer. On success it clears answerInfo.zanUserId, lowers the
 * shown count by one, restores the plain icon and calls callDeleteZan. On error it toasts the
 * exception message.
 */
package com.eltetix.business.recommend.community;

import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class AnswerUnzanCallback extends BaseJsonCallback<BaseResponse<String>> {

    final AnswerDetailActivity activity;

    AnswerUnzanCallback( AnswerDetailActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onSuccess( BaseResponse<String> response, Call call, Response resp ) {
        activity.dismissLoading();
        activity.showToast( "取消点赞成功" );
        activity.answerInfo.zanUserId = 0;
        // The count is parsed back from the TextView rather than from answerInfo, so "5" becomes
        // "4"; the text must parse as an integer.
        activity.zanCount.setText( "" + (Integer.valueOf(
                activity.zanCount.getText().toString() ) - 1) );
        activity.zanImage.setImageResource( R.drawable.icon_zan );
        activity.callDeleteZan();
    }

    @Override
    public void onError( Call call, Response response, Exception e ) {
        activity.dismissLoading();
        Toast.makeText( activity.context, e.getMessage(), Toast.LENGTH_LONG ).show();
    }
}
