/*
 * Opens AnswerDetailActivity from a reminder row and then calls the adapter's markAsRead with the
 * reminder's id. The target ids come from the RemindStr1Bean, while the RemindBean only supplies
 * the id passed to markAsRead.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.community.AnswerDetailActivity;
import com.eltetix.entity.RemindBean;
import com.eltetix.entity.RemindStr1Bean;

class RemindAnswerDetailAltListener implements View.OnClickListener {
    final RemindAdapter adapter;
    final RemindStr1Bean remindStr1;
    final RemindBean remind;

    RemindAnswerDetailAltListener(RemindAdapter remindAdapter, RemindStr1Bean remindStr1Bean, RemindBean remindBean) {
        this.adapter = remindAdapter;
        this.remindStr1 = remindStr1Bean;
        this.remind = remindBean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, AnswerDetailActivity.class);
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(this.remindStr1.id);
        // Both extras are Strings: "id" from the builder and "bid" from concatenation with r_id.
        intent.putExtra("id", sb.toString());
        intent.putExtra("bid", "" + this.remindStr1.r_id);
        this.adapter.context.startActivity(intent);
        this.adapter.markAsRead(this.remind.id);
    }
}
