/*
 * On a com.answer.comment broadcast, opens a reply dialog on CommentDetailActivity aimed at the
 * comment whose id the intent carries, prefilled with the activity's draft, and toggles the
 * keyboard afterwards. Other actions are ignored.
 */
package com.eltetix.business.recommend.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.eltetix.dialog.ReplyDialog;

class ReplyBroadcastReceiver extends BroadcastReceiver {
    final CommentDetailActivity activity;

    ReplyBroadcastReceiver(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.answer.comment".equals(intent.getAction())) {
            // A missing id extra stores -1.
            activity.replyCid = intent.getIntExtra("id", -1);
            activity.inputDialog = new ReplyDialog(activity.context, 0, "回复 " + intent.getStringExtra("nick"), activity.draft, activity);
            activity.inputDialog.show();
            // The 200 ms delay lets the dialog show before the keyboard toggles; it runs on the
            // main thread.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedReplyTask(this), 200);
        }
    }
}
