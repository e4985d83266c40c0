/*
 * Handles two broadcasts for NewsDetailActivity. "broad_reply" opens a reply dialog aimed at a
 * comment and toggles the keyboard after a 200 ms delay. The delete action stores the comment id
 * on the activity and starts its deletion.
 */
package com.eltetix.business.recommend.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import android.os.Handler;
import android.os.Looper;

import com.eltetix.dialog.ReplyDialog;

class ReplyBroadcastReceiver extends BroadcastReceiver {
    final NewsDetailActivity activity;

    ReplyBroadcastReceiver(final NewsDetailActivity newsDetailActivity) {
        activity = newsDetailActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
       // Putting the constant first keeps a null action from throwing.
       if("broad_reply".equals(intent.getAction())){
            //直接加载出软键盘
            int cid = intent.getIntExtra("cid", -1);
            // A missing or non-positive cid falls back to 0, which CommentSubmitCallback treats as
            // a top-level comment.
            activity.replyId = cid > 0 ? cid : 0;
            // The current commentText is passed in, so any kept draft shows up in the new dialog.
            activity.commentDialog = new ReplyDialog(activity.context, 0, "回复 " + intent.getStringExtra("nick"), activity.commentText,activity);
            activity.commentDialog.show();
            // ReplyDialogTask runs here as a plain Runnable on the main looper, 200 ms after the
            // dialog is shown, rather than on a Timer.
            new Handler(Looper.getMainLooper()).postDelayed(new ReplyDialogTask(ReplyBroadcastReceiver.this), 200);
        }
        if(intent.getAction()!=null && intent.getAction().equals("com.kanke.delete")){
            // The id arrives as a string extra and is stored on the activity for deleteComment to
            // read.
            String commentId=intent.getStringExtra("id");
            activity.commentId = commentId;
            activity.deleteComment();
        }
    }
}
