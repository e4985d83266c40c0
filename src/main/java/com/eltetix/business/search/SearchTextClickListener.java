/*
 * Puts a given text into the search box and broadcasts it as a new query with action
 * "com.search.content".
 */
package com.eltetix.business.search;

import android.content.Intent;
import android.view.View;

class SearchTextClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;
    final String text;

    SearchTextClickListener(SearchResultAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        // The cast assumes the adapter was built with a SearchActivity as its context.
        SearchActivity activity = (SearchActivity) adapter.context;
        activity.searchEdit.setText(text);
        Intent intent = new Intent("com.search.content");
        intent.putExtra("msg", text);
        adapter.context.sendBroadcast(intent);
    }
}
