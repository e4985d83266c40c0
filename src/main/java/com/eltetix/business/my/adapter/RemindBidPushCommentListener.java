/*
 * When a push comment reminder is clicked, opens PushCommentDetailActivity with type 2 and isPush
 * true. It then has the owning RemindAdapter mark the reminder read by remind.id.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.my.PushCommentDetailActivity;
import com.eltetix.entity.RemindBean;
import com.eltetix.entity.RemindStr1Bean;

/**
 * 与 RemindAdapter 关联的推送评论点击监听器，处理推送评论的点击跳转。
 */
class RemindBidPushCommentListener implements View.OnClickListener {
    final RemindAdapter adapter;
    final RemindStr1Bean remindStr;
    final RemindBean remind;

    RemindBidPushCommentListener(RemindAdapter adapter, RemindStr1Bean remindStr, RemindBean remind) {
        this.adapter = adapter;
        this.remindStr = remindStr;
        this.remind = remind;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PushCommentDetailActivity.class);
        // Here id carries remindStr.bid and cid carries r_id, each passed in its own type rather
        // than as a string. The reply listener maps the same fields differently.
        intent.putExtra("id", remindStr.bid);
        intent.putExtra("cid", remindStr.r_id);
        intent.putExtra("type", 2);
        intent.putExtra("isPush", true);
        adapter.context.startActivity(intent);
        adapter.markAsRead(remind.id);
    }
}
