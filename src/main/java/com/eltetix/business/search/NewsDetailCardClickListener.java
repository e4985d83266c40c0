/*
 * Opens NewsDetailActivity for one search result when its card is tapped, passing the result's id
 * under the "id" extra.
 */
package com.eltetix.business.search;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.news.NewsDetailActivity;
import com.eltetix.entity.SearchBeen;

class NewsDetailCardClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;
    /**
     * The item is fixed at construction, so a tap opens the item bound then, not the current list
     * entry.
     */
    final SearchBeen item;

    NewsDetailCardClickListener(SearchResultAdapter adapter, SearchBeen item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, NewsDetailActivity.class);
        intent.putExtra("id", item.id);
        adapter.context.startActivity(intent);
    }
}
