package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.entity.PushCommentDetailListBeen;

/**
 * 与 PushCommentAdapter 关联的点击监听器，发送评论广播。
 */
class PushCommentClickListener implements View.OnClickListener {
    final PushCommentAdapter adapter;
    final PushCommentDetailListBeen comment;

    PushCommentClickListener(PushCommentAdapter adapter, PushCommentDetailListBeen comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // Sends a broadcast with action "com.answer.comment". Any receiver registered for it gets
        // id and nick (u_name), so these keys must match the receiver.
        Intent intent = new Intent("com.answer.comment");
        intent.putExtra("id", comment.id);
        intent.putExtra("nick", comment.u_name);
        adapter.context.sendBroadcast(intent);
    }
}
