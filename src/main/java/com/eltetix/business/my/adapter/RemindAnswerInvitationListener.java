/*
 * Opens AnswerActivity for a reminder with remindStr1's id and an "invitation" flag set to true,
 * then calls markAsRead with the reminder's id.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.community.AnswerActivity;
import com.eltetix.entity.RemindBean;
import com.eltetix.entity.RemindStr1Bean;

class RemindAnswerInvitationListener implements View.OnClickListener {
    final RemindAdapter adapter;
    final RemindStr1Bean remindStr1;
    final RemindBean remind;

    RemindAnswerInvitationListener(RemindAdapter remindAdapter, RemindStr1Bean remindStr1Bean, RemindBean remindBean) {
        this.adapter = remindAdapter;
        this.remindStr1 = remindStr1Bean;
        this.remind = remindBean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, AnswerActivity.class);
        // Unlike the answer-detail listeners, the id is passed without String conversion, so the
        // extra keeps the field's declared type.
        intent.putExtra("id", this.remindStr1.id);
        intent.putExtra("invitation", true);
        this.adapter.context.startActivity(intent);
        this.adapter.markAsRead(this.remind.id);
    }
}
