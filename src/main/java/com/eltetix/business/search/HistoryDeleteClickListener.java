/*
 * Holds the row position captured when the adapter bound the row and reports it to the listener's
 * onItemDelete on click.
 */
package com.eltetix.business.search;

import android.view.View;

class HistoryDeleteClickListener implements View.OnClickListener {
    final SearchHistoryAdapter adapter;
    final int position;

    HistoryDeleteClickListener(SearchHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemDelete(position);
    }
}
