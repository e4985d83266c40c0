/*
 * Opens PushCommentDetailActivity from a reminder, sending r_id as "id", the bean's id as "cid",
 * type 0 and isPush true, then calls markAsRead with the reminder's id.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.my.PushCommentDetailActivity;
import com.eltetix.entity.RemindBean;
import com.eltetix.entity.RemindStr1Bean;

class RemindCommentOnMeListener implements View.OnClickListener {
    final RemindAdapter adapter;
    final RemindStr1Bean remindStr1;
    final RemindBean remind;

    RemindCommentOnMeListener(RemindAdapter remindAdapter, RemindStr1Bean remindStr1Bean, RemindBean remindBean) {
        this.adapter = remindAdapter;
        this.remindStr1 = remindStr1Bean;
        this.remind = remindBean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, PushCommentDetailActivity.class);
        intent.putExtra("id", this.remindStr1.r_id);
        intent.putExtra("cid", this.remindStr1.id);
        intent.putExtra("type", 0);
        intent.putExtra("isPush", true);
        this.adapter.context.startActivity(intent);
        // markAsRead receives the RemindBean's id, not the RemindStr1Bean's, and runs right after
        // the launch is requested.
        this.adapter.markAsRead(this.remind.id);
    }
}
