/*
 * On click, starts QuestionDetailActivity with remindStr.id, then asks the owning RemindAdapter to
 * mark the reminder, by remind.id, as read.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.community.QuestionDetailActivity;
import com.eltetix.entity.RemindBean;
import com.eltetix.entity.RemindStr1Bean;

/**
 * 与 RemindAdapter 关联的提问点击监听器，处理提问的点击跳转。
 */
class RemindQuestionClickListener implements View.OnClickListener {
    final RemindAdapter adapter;
    final RemindStr1Bean remindStr;
    final RemindBean remind;

    RemindQuestionClickListener(RemindAdapter adapter, RemindStr1Bean remindStr, RemindBean remind) {
        this.adapter = adapter;
        this.remindStr = remindStr;
        this.remind = remind;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, QuestionDetailActivity.class);
        // The id is passed in its own type rather than as a string as in the answer listener.
        // markAsRead runs right after the activity is started.
        intent.putExtra("id", remindStr.id);
        adapter.context.startActivity(intent);
        adapter.markAsRead(remind.id);
    }
}
