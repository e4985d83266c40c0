/*
 * Handles a tap on the replier's name in a reply row by opening PersonalDetailsActivity2 from the
 * adapter's context for the reply's uid, with type 5. The replied-to name is handled the same way
 * using r_uid.
 */
package com.eltetix.business.recommend.community;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.my.PersonalDetailsActivity2;
import com.eltetix.entity.CommentTwoListBeen;

class ReplyUserClickListener implements View.OnClickListener {
    final CommentReplyAdapter adapter;
    final CommentTwoListBeen reply;

    ReplyUserClickListener(CommentReplyAdapter adapter, CommentTwoListBeen reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, PersonalDetailsActivity2.class);
        intent.putExtra("uid", reply.uid);
        intent.putExtra("type", 5);
        adapter.context.startActivity(intent);
    }
}
