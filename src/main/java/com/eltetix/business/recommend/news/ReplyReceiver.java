package com.eltetix.business.recommend.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eltetix.dialog.ReplyDialog;

import java.util.Timer;
import java.util.TimerTask;

class ReplyReceiver extends BroadcastReceiver {

    final NewsKankeDetailActivity activity;

    ReplyReceiver(NewsKankeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("broad_reply".equals(intent.getAction())) {
            int cid = intent.getIntExtra("cid", -1);
            activity.replyCid = cid > 0 ? cid : 0;
            activity.inputDialog = new ReplyDialog(activity.context, 0, "回复 " + intent.getStringExtra("nick"), activity.commentDraft, activity);
            activity.inputDialog.show();
            final Timer timer = new Timer();
            final ReplyKeyboardTask task = new ReplyKeyboardTask(this);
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
        }
    }
}
