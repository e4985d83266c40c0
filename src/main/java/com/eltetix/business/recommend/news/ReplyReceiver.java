/*
 * Receiver for "broad_reply" broadcasts that opens a reply dialog on the detail activity,
 * prompting with the nick from the intent and the saved draft, and then toggles the keyboard.
 */
package com.eltetix.business.recommend.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.eltetix.dialog.ReplyDialog;

class ReplyReceiver extends BroadcastReceiver {

    final NewsKankeDetailActivity activity;

    ReplyReceiver(NewsKankeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("broad_reply".equals(intent.getAction())) {
            int cid = intent.getIntExtra("cid", -1);
            // A missing or non-positive cid becomes 0, so the reply is posted top-level; e.g. -1
            // gives 0, 7 stays 7.
            activity.replyCid = cid > 0 ? cid : 0;
            activity.inputDialog = new ReplyDialog(activity.context, 0, "回复 " + intent.getStringExtra("nick"), activity.commentDraft, activity);
            activity.inputDialog.show();
            new Handler(Looper.getMainLooper()).postDelayed(new ReplyKeyboardTask(this), 200);
        }
    }
}
