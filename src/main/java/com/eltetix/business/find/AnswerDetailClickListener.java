/*
 * Opens AnswerDetailActivity for a row of the FindAdapter list, sending the bound bean's c_id as
 * "id" and the id of the adapter's bean at the stored position as "bid".
 */
package com.eltetix.business.find;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.community.AnswerDetailActivity;
import com.eltetix.entity.FindBean;

class AnswerDetailClickListener implements View.OnClickListener {
    final FindAdapter owner;
    final FindBean bean;
    final int position;

    AnswerDetailClickListener(FindAdapter owner, FindBean bean,
                                     int position) {
        this.owner = owner;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, AnswerDetailActivity.class);
        intent.putExtra("id", bean.c_id);
        // "bid" is looked up in owner.beans when the click happens, using the position captured at
        // bind time, while "id" comes from the bean captured at bind time.
        intent.putExtra("bid", owner.beans.get(position).id);
        owner.context.startActivity(intent);
    }
}
