package com.eltetix.business.recommend.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eltetix.dialog.ReplyDialog;

import java.util.Timer;

class ReplyBroadcastReceiver extends BroadcastReceiver {
    final CommentDetailActivity activity;

    ReplyBroadcastReceiver(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.answer.comment".equals(intent.getAction())) {
            activity.replyId = intent.getIntExtra("id", -1);
            activity.replyDialog = new ReplyDialog(activity.context, 0, "回复 " + intent.getStringExtra("nick"), activity.replyText, activity);
            activity.replyDialog.show();
            new Timer().schedule(new DelayedReplyTask(this), 200L);
        }
    }
}
