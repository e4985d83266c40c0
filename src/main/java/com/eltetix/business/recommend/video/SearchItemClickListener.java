/*
 * Click listener that forwards a tap on a search result row to the adapter's item listener, using
 * the row position fixed when it was created.
 */
package com.eltetix.business.recommend.video;

import android.view.View;

class SearchItemClickListener implements View.OnClickListener {
    SearchItemClickListener(SearchResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    SearchResultAdapter adapter;
    int position;

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(position);
    }
}
