/*
 * Opens PushCommentDetailActivity for a comment reminder, then asks the adapter to mark the
 * reminder read.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.my.PushCommentDetailActivity;
import com.eltetix.entity.RemindBean;
import com.eltetix.entity.RemindStr1Bean;

class RemindCommentClickListener implements View.OnClickListener {
    final RemindAdapter adapter;
    final RemindStr1Bean remindStr1;
    final RemindBean remind;

    RemindCommentClickListener(RemindAdapter adapter, RemindStr1Bean remindStr1,
                               RemindBean remind) {
        this.adapter = adapter;
        this.remindStr1 = remindStr1;
        this.remind = remind;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context,
                PushCommentDetailActivity.class);
        // The screen gets r_id as "id", the bean's id as "cid", type 4 and isPush true.
        intent.putExtra("id", remindStr1.r_id);
        intent.putExtra("cid", remindStr1.id);
        intent.putExtra("type", 4);
        intent.putExtra("isPush", true);
        adapter.context.startActivity(intent);
        // Marking read uses the outer RemindBean's id, not remindStr1's, and runs after the screen
        // is started.
        adapter.markAsRead(remind.id);
    }
}
