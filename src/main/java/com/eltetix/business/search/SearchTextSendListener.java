/*
 * Puts a given text into the search box and broadcasts it as a new query with action
 * "com.search.content".
 */
package com.eltetix.business.search;

import android.content.Intent;
import android.view.View;

class SearchTextSendListener implements View.OnClickListener {

    final SearchResultAdapter adapter;
    final String text;

    SearchTextSendListener(SearchResultAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        SearchActivity activity = (SearchActivity) adapter.context;
        activity.searchEdit.setText(text);
        Intent intent = new Intent("com.search.content");
        // The text travels under "msg", the extra the search receivers read.
        intent.putExtra("msg", text);
        adapter.context.sendBroadcast(intent);
    }
}
