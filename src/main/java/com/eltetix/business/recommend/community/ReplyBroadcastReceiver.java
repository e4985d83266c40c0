package com.eltetix.business.recommend.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eltetix.dialog.ReplyDialog;

import java.util.Timer;
import java.util.TimerTask;

class ReplyBroadcastReceiver extends BroadcastReceiver {
    final CommentDetailActivity activity;

    ReplyBroadcastReceiver(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.answer.comment".equals(intent.getAction())) {
            activity.replyCid = intent.getIntExtra("id", -1);
            activity.inputDialog = new ReplyDialog(activity.context, 0, "回复 " + intent.getStringExtra("nick"), activity.draft, activity);
            activity.inputDialog.show();
            final Timer timer = new Timer();
            final DelayedReplyTask task = new DelayedReplyTask(this);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        task.run();
                    } finally {
                        timer.cancel();
                    }
                }
            }, 200L);
        }
    }
}
