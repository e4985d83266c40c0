/*
 * Opens NewSortListActivity from a header view tap, passing the stored content string under the
 * "content" extra.
 */
package com.eltetix.business.search;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.news.NewSortListActivity;

class NewSortHeaderClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;
    final String content;

    NewSortHeaderClickListener(SearchResultAdapter adapter, String content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context both builds the Intent and starts the activity, so it must be an
        // Android Context.
        Intent sort = new Intent(adapter.context, NewSortListActivity.class);
        sort.putExtra("content", content);
        adapter.context.startActivity(sort);
    }
}
