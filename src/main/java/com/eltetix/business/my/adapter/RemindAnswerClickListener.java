/*
 * When an answer reminder is clicked, opens AnswerDetailActivity for the answer named in
 * remindStr. It then tells the owning RemindAdapter to mark the reminder, identified by remind.id,
 * as read.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.community.AnswerDetailActivity;
import com.eltetix.entity.RemindBean;
import com.eltetix.entity.RemindStr1Bean;

/**
 * 与 RemindAdapter 关联的回答点击监听器，处理回答的点击跳转。
 */
class RemindAnswerClickListener implements View.OnClickListener {
    final RemindAdapter adapter;
    final RemindStr1Bean remindStr;
    final RemindBean remind;

    RemindAnswerClickListener(RemindAdapter adapter, RemindStr1Bean remindStr, RemindBean remind) {
        this.adapter = adapter;
        this.remindStr = remindStr;
        this.remind = remind;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AnswerDetailActivity.class);
        // The target ids come from remindStr and are sent as strings; remind supplies only the
        // reminder's own id.
        intent.putExtra("id", remindStr.id + "");
        intent.putExtra("bid", remindStr.bid + "");
        adapter.context.startActivity(intent);
        adapter.markAsRead(remind.id);
    }
}
