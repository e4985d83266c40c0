/*
 * Opens a reply dialog on PushCommentDetailActivity when the answer-comment action arrives,
 * recording which comment is being answered and then bringing up the keyboard.
 */
package com.eltetix.business.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.eltetix.dialog.ReplyDialog;

/**
 * 回复评论广播接收器
 */
class ReplyCommentReceiver extends BroadcastReceiver {

    final PushCommentDetailActivity activity;

    ReplyCommentReceiver(PushCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent mIntent) {

        if ("com.answer.comment".equals(mIntent.getAction())) {

            // A missing id extra leaves replyToId at -1.
            activity.replyToId = mIntent.getIntExtra("id", -1);
            activity.inputDialog = new ReplyDialog(activity.context, 0, "回复 " + mIntent.getStringExtra("nick"),
                    activity.inputContent, activity);
            activity.inputDialog.show();
            // The keyboard toggle is posted to the main thread 200 ms later, so it runs after
            // show() has returned rather than during it.
            new Handler(Looper.getMainLooper()).postDelayed(new ShowReplyDialogTask(this), 200);

        }
    }
}
