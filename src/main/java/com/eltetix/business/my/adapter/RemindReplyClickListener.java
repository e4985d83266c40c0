/*
 * Opens PushCommentDetailActivity for a reply reminder with type 3, then marks the reminder read
 * through the adapter.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.my.PushCommentDetailActivity;
import com.eltetix.entity.RemindBean;
import com.eltetix.entity.RemindStr1Bean;

class RemindReplyClickListener implements View.OnClickListener {
    final RemindAdapter adapter;
    final RemindStr1Bean remindStr1;
    final RemindBean remind;

    RemindReplyClickListener(RemindAdapter adapter, RemindStr1Bean remindStr1,
                             RemindBean remind) {
        this.adapter = adapter;
        this.remindStr1 = remindStr1;
        this.remind = remind;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context,
                PushCommentDetailActivity.class);
        intent.putExtra("id", remindStr1.r_id);
        intent.putExtra("cid", remindStr1.id);
        // Beyond the comment variant's extras, bid is sent as "cid1" so the screen gets a third
        // id.
        intent.putExtra("cid1", remindStr1.bid);
        intent.putExtra("type", 3);
        intent.putExtra("isPush", true);
        adapter.context.startActivity(intent);
        // Read status is keyed by the outer RemindBean id, not remindStr1's.
        adapter.markAsRead(remind.id);
    }
}
