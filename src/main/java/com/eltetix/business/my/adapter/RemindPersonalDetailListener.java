/*
 * Opens PersonalDetailsActivity2 for remindStr1's uid, with type fixed at 5, then calls markAsRead
 * with the reminder's id.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.my.PersonalDetailsActivity2;
import com.eltetix.entity.RemindBean;
import com.eltetix.entity.RemindStr1Bean;

class RemindPersonalDetailListener implements View.OnClickListener {
    final RemindAdapter adapter;
    final RemindStr1Bean remindStr1;
    final RemindBean remind;

    RemindPersonalDetailListener(RemindAdapter remindAdapter, RemindStr1Bean remindStr1Bean, RemindBean remindBean) {
        this.adapter = remindAdapter;
        this.remindStr1 = remindStr1Bean;
        this.remind = remindBean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, PersonalDetailsActivity2.class);
        // Here the target is chosen by uid rather than by the id or r_id fields the other reminder
        // listeners use.
        intent.putExtra("uid", this.remindStr1.uid);
        intent.putExtra("type", 5);
        this.adapter.context.startActivity(intent);
        this.adapter.markAsRead(this.remind.id);
    }
}
