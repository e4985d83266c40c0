/*
 * Completes zanning a comment. On success it stores true under the same id, bid and "isZan" key
 * that the comment load and refresh callbacks read, then shows the filled icon. On error it toasts
 * the exception message, and both paths dismiss loading.
 */
package com.eltetix.business.recommend.community;

import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class CommentZanCallback extends BaseJsonCallback<BaseResponse<String>> {

    final CommentDetailActivity activity;

    CommentZanCallback( CommentDetailActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onSuccess( BaseResponse<String> response, Call call, Response resp ) {
        activity.dismissLoading();
        activity.showToast( "点赞成功" );
        // Persisting the flag makes the next load or refresh of this comment show the filled icon
        // as well.
        activity.utilHelper.putBoolean( "" + activity.commentInfo.id + activity.commentInfo.bid + "isZan", true );
        activity.zanButton.setImageResource( R.drawable.icon_pinlundianzanle );
    }

    @Override
    public void onError( Call call, Response response, Exception e ) {
        activity.dismissLoading();

        Toast.makeText( activity.context, e.getMessage(), Toast.LENGTH_LONG ).show();
    }
}
