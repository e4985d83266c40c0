package com.eltetix.business.recommend.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eltetix.dialog.ReplyDialog;

import java.util.Timer;
import java.util.TimerTask;

class ReplyReceiver extends BroadcastReceiver {
    final CommentListActivity activity;

    ReplyReceiver(CommentListActivity commentListActivity) {
        activity = commentListActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.answer.comment".equals(action)) {
            activity.replyCid = intent.getIntExtra("id", -1);
            activity.inputDialog = new ReplyDialog(activity.context, 0, "回复 " + intent.getStringExtra("nick"),
                    activity.draft, activity);
            activity.inputDialog.show();
            final Timer timer = new Timer();
            final ShowReplyTask task = new ShowReplyTask(this);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        task.run();
                    } finally {
                        timer.cancel();
                    }
                }
            }, 200);
            return;
        }
    }
}
