package com.eltetix.business.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eltetix.dialog.ReplyDialog;

import java.util.Timer;
import java.util.TimerTask;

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

            activity.replyToId = mIntent.getIntExtra("id", -1);
            activity.inputDialog = new ReplyDialog(activity.context, 0, "回复 " + mIntent.getStringExtra("nick"),
                    activity.inputContent, activity);
            activity.inputDialog.show();
            final Timer timer = new Timer();
            final TimerTask showTask = new ShowReplyDialogTask(this);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        showTask.run();
                    } finally {
                        timer.cancel();
                    }
                }
            }, 200);

        }
    }
}
