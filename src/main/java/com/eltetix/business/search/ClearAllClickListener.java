/*
 * Forwards a click on the history list's clear-all area to the adapter's
 * SearchHistoryListener.onClearAll, with no position.
 */
package com.eltetix.business.search;

import android.view.View;

class ClearAllClickListener implements View.OnClickListener {
    final SearchHistoryAdapter adapter;

    ClearAllClickListener(SearchHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onClearAll();
    }
}
