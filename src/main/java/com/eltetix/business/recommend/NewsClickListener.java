/*
 * Opens the news detail screen for one news item, passing its id under the key id.
 */
package com.eltetix.business.recommend;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.news.NewsDetailActivity;
import com.eltetix.entity.RecommendNewsBeen;

class NewsClickListener implements View.OnClickListener {
    final NewsListAdapter adapter;
    final RecommendNewsBeen news;

    /**
     * Keeps the item object from bind time, so the click opens that item even if its row index
     * changes later.
     */
    NewsClickListener(NewsListAdapter adapter, RecommendNewsBeen news) {
        this.adapter = adapter;
        this.news = news;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, NewsDetailActivity.class);
        intent.putExtra("id", news.id);
        adapter.context.startActivity(intent);
    }
}
