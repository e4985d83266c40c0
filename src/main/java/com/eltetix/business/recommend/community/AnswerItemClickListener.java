/*
 * Click handler for one answer row that forwards the row position, captured at bind time, to the
 * adapter's AnswerActionListener.
 */
package com.eltetix.business.recommend.community;

import android.view.View;

class AnswerItemClickListener implements View.OnClickListener {
    final AnswerListAdapter adapter;
    final int position;

    AnswerItemClickListener(AnswerListAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View arg0) {
        this.adapter.listener.onAnswerClick(this.position);
    }
}
