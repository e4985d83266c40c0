/*
 * Passes a click on a tag row to the adapter's listener, with the position recorded when the row
 * was bound.
 */
package com.eltetix.business.recommend.news;

import android.view.View;

class SearchTagClickListener implements View.OnClickListener {
    final SearchTagAdapter adapter;
    final int position;

    SearchTagClickListener(final SearchTagAdapter searchTagAdapter, final int position0) {
        adapter = searchTagAdapter;
        position = position0;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onTagClick(position);
    }
}
