/*
 * Broadcast receiver for the video detail screen that handles two actions. A reply broadcast opens
 * a reply dialog aimed at the given comment and raises the keyboard. A delete broadcast records
 * the comment id and asks the activity to delete it.
 */
package com.eltetix.business.recommend.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.eltetix.dialog.ReplyDialog;

class ReplyReceiver extends BroadcastReceiver {
    ReplyReceiver(VideoDetailActivity activity) {
        this.activity = activity;
    }

    VideoDetailActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("broad_reply".equals(intent.getAction())) {
            int cid = intent.getIntExtra("cid", -1);
            // A missing cid defaults to -1, so any id that is not positive becomes 0, which marks
            // a top-level comment.
            activity.cidReference = (cid <= 0) ? 0 : cid;
            activity.commentInputDialog = new ReplyDialog(activity.context, 0, "回复 " + intent.getStringExtra("nick"), activity.commentText, activity);
            activity.commentInputDialog.show();
            // The keyboard is toggled 200 ms after show().
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedCallTask(this), 200);
        }
		// 删除的广播
        if (intent.getAction() != null && intent.getAction().equals("com.kanke.delete")) {
            activity.commentId = intent.getStringExtra("id");
            activity.deleteComment();
        }
    }
}
