/*
 * Completes zanning an answer. On success it marks answerInfo as zanned, plays the plus-one
 * animation, raises the shown count, shows the filled icon and calls callUpdateZanCount. On error
 * it toasts the exception message.
 */
package com.eltetix.business.recommend.community;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class AnswerZanCallback extends BaseJsonCallback<BaseResponse<String>> {

    final AnswerDetailActivity activity;

    AnswerZanCallback( AnswerDetailActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onSuccess( BaseResponse<String> response, Call call, Response resp ) {
        activity.dismissLoading();

        // Any nonzero zanUserId reads as zanned in AnswerDetailInfoCallback, so 1 is enough here.
        activity.answerInfo.zanUserId = 1;
        activity.showToast( "点赞成功" );
        activity.addOneView.setVisibility( View.VISIBLE );
        activity.addOneView.startAnimation( activity.applaudAnimation );
        // The new Handler uses the calling thread's looper, and HideZanAnimRunnable hides
        // addOneView 1000 ms later, after the animation has played.
        new Handler().postDelayed( new HideZanAnimRunnable( this ), 1000 );
        // The count is parsed from the shown text, so "5" becomes "6".
        activity.zanCount.setText( "" + (Integer.valueOf( activity.zanCount.getText().toString() ) + 1) );
        activity.zanImage.setImageResource( R.drawable.icon_zaned );
        activity.callUpdateZanCount();
    }

    @Override
    public void onError( Call call, Response response, Exception e ) {
        activity.dismissLoading();
        Toast.makeText( activity.context, e.getMessage(), Toast.LENGTH_LONG ).show();
    }
}
