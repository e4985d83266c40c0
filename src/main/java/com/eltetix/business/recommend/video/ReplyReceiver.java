package com.eltetix.business.recommend.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eltetix.dialog.ReplyDialog;

import java.util.Timer;
import java.util.TimerTask;

class ReplyReceiver extends BroadcastReceiver {
    ReplyReceiver(VideoDetailActivity activity) {
        this.activity = activity;
    }

    VideoDetailActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Opens a reply dialog aimed at the comment in the "cid" extra.
        if ("broad_reply".equals(intent.getAction())) {
            int cid = intent.getIntExtra("cid", -1);
            // A missing or non-positive cid becomes 0, which makes the reply a top-level comment.
            activity.cidReference = (cid <= 0) ? 0 : cid;
            activity.commentInputDialog = new ReplyDialog(activity.context, 0, "回复 " + intent.getStringExtra("nick"), activity.commentText, activity);
            activity.commentInputDialog.show();
            // The keyboard is toggled 200 ms after show(), on a new Timer.
            final Timer timer = new Timer();
            final TimerTask task = new DelayedCallTask(this);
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
		// 删除的广播
        if (intent.getAction() != null && intent.getAction().equals("com.kanke.delete")) {
            // The id arrives as a String, not an int like "cid".
            activity.commentId = intent.getStringExtra("id");
            activity.deleteComment();
        }
    }
}
