/*
 * Holds the row position captured at bind time and passes it to the listener's onItemClick2 when
 * the row's text area is clicked.
 */
package com.eltetix.business.search;

import android.view.View;

class HistoryItemClickListener implements View.OnClickListener {
    final SearchHistoryAdapter adapter;
    final int position;

    HistoryItemClickListener(SearchHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick2(position);
    }
}
