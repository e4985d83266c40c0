/*
 * Broadcast receiver that lets the assessment detail activity react to three actions: reply to a
 * comment, delete a comment, or follow. Each branch writes shared fields on the activity before it
 * calls into the activity.
 */
package com.eltetix.business.recommend.kanke;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.eltetix.dialog.ReplyDialog;

class AssessActionReceiver extends BroadcastReceiver {

    final KankeAssessDetailActivity activity;

    AssessActionReceiver(KankeAssessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() != null && intent.getAction().equals("com.kanke.add.comment")) {
            // The reply target id falls back to 0 when the broadcast has no id extra.
            activity.replyCid = intent.getIntExtra("id", 0);
            String nickname = intent.getStringExtra("nick");
            // The dialog is prefilled with the saved draft and titled with the nickname being
            // replied to.
            activity.commentDialog = new ReplyDialog(activity.context, 0, "回复 " + nickname, activity.draftComment, activity);
            activity.commentDialog.show();
            // The keyboard toggle runs 200 ms later on the main thread, after the dialog has been
            // shown.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedReplyTask(this), 200);
        }

        if (intent.getAction() != null && intent.getAction().equals("com.kanke.delete")) {
            // deleteComment reads this field, so it has to be set before the call.
            activity.deleteCommentId = intent.getStringExtra("id");
            activity.deleteComment();
        }

        if (intent.getAction() != null && intent.getAction().equals("com.kanke.follow")) {
            // Goes through the activity's click handling for the follow button, as if that button
            // had been tapped.
            activity.onClick(activity.concernButton);
        }
    }

}
