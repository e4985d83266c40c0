/*
 * Opens KankeAssessDetailActivity for a reminder with remindStr1's r_id as a String "id", then
 * calls markAsRead with the reminder's own id.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.kanke.KankeAssessDetailActivity;
import com.eltetix.entity.RemindBean;
import com.eltetix.entity.RemindStr1Bean;

class RemindKankeAssessListener implements View.OnClickListener {
    final RemindAdapter adapter;
    final RemindStr1Bean remindStr1;
    final RemindBean remind;

    RemindKankeAssessListener(RemindAdapter remindAdapter, RemindStr1Bean remindStr1Bean, RemindBean remindBean) {
        this.adapter = remindAdapter;
        this.remindStr1 = remindStr1Bean;
        this.remind = remindBean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, KankeAssessDetailActivity.class);
        // This screen gets r_id as "id", while the answer-detail listeners send the bean's id
        // there and r_id as "bid".
        intent.putExtra("id", "" + this.remindStr1.r_id);
        this.adapter.context.startActivity(intent);
        this.adapter.markAsRead(this.remind.id);
    }
}
