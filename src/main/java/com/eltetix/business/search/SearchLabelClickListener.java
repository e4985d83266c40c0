/*
 * Puts a result's label into the search box and broadcasts it as a new query with action
 * "com.search.content" and extra "msg".
 */
package com.eltetix.business.search;

import android.content.Intent;
import android.view.View;

import com.eltetix.entity.SearchBeen;

class SearchLabelClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;
    final SearchBeen item;

    SearchLabelClickListener(SearchResultAdapter adapter, SearchBeen item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Requires the adapter's context to be a SearchActivity; any other context makes this cast
        // throw ClassCastException.
        SearchActivity activity = (SearchActivity) adapter.context;
        activity.searchEdit.setText(item.label);
        Intent intent = new Intent("com.search.content");
        intent.putExtra("msg", item.label);
        adapter.context.sendBroadcast(intent);
    }

}
