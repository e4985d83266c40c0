/*
 * Handles the server reply to a comment or reply posted from AnswerDetailActivity. On success it
 * closes the reply dialog, reloads the matching comments and refreshes the answer header. On error
 * it toasts the exception message. Both paths dismiss loading and clear the replyContent draft.
 */
package com.eltetix.business.recommend.community;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class AnswerDetailCommentCallback extends BaseJsonCallback<BaseResponse<String>> {

    final AnswerDetailActivity activity;

    AnswerDetailCommentCallback( AnswerDetailActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onSuccess( BaseResponse<String> response, Call call, Response resp ) {
        activity.dismissLoading();

        activity.showToast( "评论成功" );
        if ( activity.replyDialog.isShowing() ) {
            activity.replyDialog.dismiss();
        }
        activity.replyContent = "";
        // A replyReference of "0" selects callGetNewComments and any other value selects
        // callReplyComment; equals is called on replyReference, so it must be non-null.
        if ( activity.replyReference.equals( "0" ) ) {
            activity.callGetNewComments();
        } else {
            activity.callReplyComment();
        }
        activity.loadAnswerInfo();
    }

    @Override
    public void onError( Call call, Response response, Exception e ) {
        activity.dismissLoading();
        Toast.makeText( activity.context, e.getMessage(), Toast.LENGTH_LONG ).show();
        activity.replyContent = "";
    }
}
