/*
 * Opens NewsDetailActivity for one search result when its view is tapped, passing the result's id
 * as "id".
 */
package com.eltetix.business.search;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.news.NewsDetailActivity;
import com.eltetix.entity.SearchBeen;

class NewsDetailClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;
    final SearchBeen item;

    NewsDetailClickListener(SearchResultAdapter adapter, SearchBeen item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, NewsDetailActivity.class);
        // The id is copied from the item at tap time, so changes to its id before the tap are
        // seen.
        intent.putExtra("id", item.id);
        adapter.context.startActivity(intent);
    }
}
