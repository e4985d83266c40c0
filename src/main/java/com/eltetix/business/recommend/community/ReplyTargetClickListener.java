/*
 * Handles a tap on the replied-to name in a reply row by opening PersonalDetailsActivity2 from the
 * adapter's context for the user in r_uid, with type 5. It differs from the replier-name listener
 * only in reading r_uid instead of uid.
 */
package com.eltetix.business.recommend.community;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.my.PersonalDetailsActivity2;
import com.eltetix.entity.CommentTwoListBeen;

class ReplyTargetClickListener implements View.OnClickListener {
    final CommentReplyAdapter adapter;
    final CommentTwoListBeen reply;

    ReplyTargetClickListener(CommentReplyAdapter adapter, CommentTwoListBeen reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, PersonalDetailsActivity2.class);
        intent.putExtra("uid", reply.r_uid);
        intent.putExtra("type", 5);
        adapter.context.startActivity(intent);
    }
}
