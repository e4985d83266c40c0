/*
 * Opens PushCommentDetailActivity from a reminder with r_id as "id", the bean's id as "cid", type
 * 2 and isPush true, then calls markAsRead with the reminder's id.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.my.PushCommentDetailActivity;
import com.eltetix.entity.RemindBean;
import com.eltetix.entity.RemindStr1Bean;

class RemindQuestionCommentListener implements View.OnClickListener {
    final RemindAdapter adapter;
    final RemindStr1Bean remindStr1;
    final RemindBean remind;

    RemindQuestionCommentListener(RemindAdapter remindAdapter, RemindStr1Bean remindStr1Bean, RemindBean remindBean) {
        this.adapter = remindAdapter;
        this.remindStr1 = remindStr1Bean;
        this.remind = remindBean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, PushCommentDetailActivity.class);
        intent.putExtra("id", this.remindStr1.r_id);
        intent.putExtra("cid", this.remindStr1.id);
        // type 2 is the only value distinguishing this listener from the comment listeners sending
        // 0 and 1.
        intent.putExtra("type", 2);
        intent.putExtra("isPush", true);
        this.adapter.context.startActivity(intent);
        this.adapter.markAsRead(this.remind.id);
    }
}
