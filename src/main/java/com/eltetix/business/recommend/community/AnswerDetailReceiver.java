/*
 * Routes broadcasts into AnswerDetailActivity. A reply broadcast opens a reply dialog and then
 * toggles the keyboard. A delete broadcast stores the target id and asks for confirmation. Two
 * follow broadcasts pass a user id on to follow or unfollow.
 */
package com.eltetix.business.recommend.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.eltetix.dialog.ReplyDialog;

class AnswerDetailReceiver extends BroadcastReceiver {
    final AnswerDetailActivity activity;

    AnswerDetailReceiver(AnswerDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context arg0, Intent intent) {
        // The constant-first equals keeps a null action from throwing. An intent carries one
        // action, so at most one of these independent branches runs per broadcast.
        if ("broad_reply".equals(intent.getAction())) {
            this.activity.replyReference = intent.getStringExtra("id");
            this.activity.replyDialog = new ReplyDialog(this.activity.context, 0, "回复 " + intent.getStringExtra("nick"), this.activity.replyContent, this.activity);
            this.activity.replyDialog.show();
            // The 200 ms delay lets the dialog be shown before the keyboard is toggled.
            new Handler(Looper.getMainLooper()).postDelayed(new RefreshTimerTask(this), 200);
        }
        if (intent.getAction() != null && intent.getAction().equals("com.kanke.delete")) {
            // headerText holds the id that DeleteCommentConfirmListener later sends as the "cid"
            // parameter.
            this.activity.headerText = intent.getStringExtra("id");
            this.activity.showDeleteConfirm();
        }
        if ("com.answer.follow".equals(intent.getAction())) {
            this.activity.followUser(intent.getStringExtra("uid"));
        }
        if ("com.clean.follow".equals(intent.getAction())) {
            this.activity.unfollowUser(intent.getStringExtra("uid"));
        }
    }
}
