/*
 * Handles a tap on a reply row by broadcasting the action com.answer.comment through the adapter's
 * context. The broadcast carries the reply's id and its author's name, so receivers registered for
 * that action learn which reply was tapped and by whom.
 */
package com.eltetix.business.recommend.community;

import android.content.Intent;
import android.view.View;

import com.eltetix.entity.CommentTwoListBeen;

class ReplyClickListener implements View.OnClickListener {
    final CommentReplyAdapter adapter;
    final CommentTwoListBeen reply;

    ReplyClickListener(CommentReplyAdapter adapter, CommentTwoListBeen reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("com.answer.comment");
        intent.putExtra("id", reply.id);
        intent.putExtra("nick", reply.u_name);
        adapter.context.sendBroadcast(intent);
    }
}
