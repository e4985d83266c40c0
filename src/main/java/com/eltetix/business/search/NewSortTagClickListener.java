/*
 * Opens NewSortListActivity from a tag view tap, passing the stored content string under the
 * "content" extra.
 */
package com.eltetix.business.search;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.news.NewSortListActivity;

class NewSortTagClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;
    final String content;

    NewSortTagClickListener(SearchResultAdapter adapter, String content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        Intent sort = new Intent(adapter.context, NewSortListActivity.class);
        // The key "content" must match the one the target activity reads.
        sort.putExtra("content", content);
        adapter.context.startActivity(sort);
    }
}
