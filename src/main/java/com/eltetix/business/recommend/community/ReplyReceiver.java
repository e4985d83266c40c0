/*
 * Opens a reply dialog in CommentListActivity when a "com.answer.comment" broadcast arrives, aimed
 * at the comment id and author nick carried in the intent. Any other action received has no
 * effect.
 */
package com.eltetix.business.recommend.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.eltetix.dialog.ReplyDialog;

class ReplyReceiver extends BroadcastReceiver {
    final CommentListActivity activity;

    ReplyReceiver(CommentListActivity commentListActivity) {
        activity = commentListActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.answer.comment".equals(action)) {
            // A missing "id" extra leaves -1 in replyCid, which is then sent as cid_reference.
            activity.replyCid = intent.getIntExtra("id", -1);
            activity.inputDialog = new ReplyDialog(activity.context, 0, "回复 " + intent.getStringExtra("nick"),
                    activity.draft, activity);
            activity.inputDialog.show();
            // ShowReplyTask is a TimerTask but runs here as a plain Runnable on the main looper,
            // 200 ms after the dialog is shown.
            new Handler(Looper.getMainLooper()).postDelayed(new ShowReplyTask(this), 200);
            return;
        }
    }
}
