/*
 * For a reply reminder, opens PushCommentDetailActivity with type 3 and isPush true, then has the
 * owning RemindAdapter mark the reminder, by remind.id, as read.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.my.PushCommentDetailActivity;
import com.eltetix.entity.RemindBean;
import com.eltetix.entity.RemindStr1Bean;

/**
 * 与 RemindAdapter 关联的推送回复点击监听器，处理推送回复评论的点击跳转。
 */
class RemindReplyPushCommentListener implements View.OnClickListener {
    final RemindAdapter adapter;
    final RemindStr1Bean remindStr;
    final RemindBean remind;

    RemindReplyPushCommentListener(RemindAdapter adapter, RemindStr1Bean remindStr, RemindBean remind) {
        this.adapter = adapter;
        this.remindStr = remindStr;
        this.remind = remind;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PushCommentDetailActivity.class);
        // Compared with the type 2 listener the ids shift: id takes r_id, cid takes remindStr.id
        // and cid1 takes bid, each passed in its own type.
        intent.putExtra("id", remindStr.r_id);
        intent.putExtra("cid", remindStr.id);
        intent.putExtra("cid1", remindStr.bid);
        intent.putExtra("type", 3);
        intent.putExtra("isPush", true);
        adapter.context.startActivity(intent);
        adapter.markAsRead(remind.id);
    }
}
