/*
 * Opens NewsDetailActivity for one search result when its item view is tapped, passing the
 * result's id as "id".
 */
package com.eltetix.business.search;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.news.NewsDetailActivity;
import com.eltetix.entity.SearchBeen;

class NewsDetailItemClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;
    final SearchBeen item;

    NewsDetailItemClickListener(SearchResultAdapter adapter, SearchBeen item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, NewsDetailActivity.class); //跳详情
        // The extra key "id" is what the detail activity must read to find the item.
        intent.putExtra("id", item.id);
        adapter.context.startActivity(intent);
    }
}
