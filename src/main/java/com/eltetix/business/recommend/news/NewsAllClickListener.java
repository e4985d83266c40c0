package com.eltetix.business.recommend.news;

import android.content.Intent;
import android.view.View;

import com.eltetix.entity.NewsAllBeen;

class NewsAllClickListener implements View.OnClickListener {
    final NewsRankListAdapter adapter;
    final NewsAllBeen news;

    NewsAllClickListener(NewsRankListAdapter adapter, NewsAllBeen news) {
        this.adapter = adapter;
        this.news = news;
    }

    @Override
    public void onClick(View view) {
        // It starts the activity through the adapter's context, which is why that field is
        // package-private.
        Intent intent = new Intent(adapter.context, NewsDetailActivity.class);
        intent.putExtra("id", news.id);
        adapter.context.startActivity(intent);
    }
}
