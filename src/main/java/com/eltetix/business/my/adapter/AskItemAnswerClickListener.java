/*
 * Opens AnswerDetailActivity for one AskListItemBean held directly, so no list index is involved.
 * It sends the bean's id and bid as string extras and starts the activity through the owning
 * AskListAdapter's context.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.community.AnswerDetailActivity;
import com.eltetix.entity.AskListItemBean;

class AskItemAnswerClickListener implements View.OnClickListener {
    final AskListAdapter adapter;
    final AskListItemBean bean;

    AskItemAnswerClickListener(AskListAdapter adapter, AskListItemBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context,
                AnswerDetailActivity.class);
        // Concatenating with "" turns each field into a String extra, so the receiving activity
        // has to read both as strings.
        intent.putExtra("id", "" + bean.id);   //answer id
        intent.putExtra("bid", "" + bean.bid);   //question id
        adapter.context.startActivity(intent);
    }
}
