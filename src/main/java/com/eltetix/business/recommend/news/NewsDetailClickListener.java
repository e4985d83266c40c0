/*
 * Opens NewsDetailActivity for a single news item when its view is tapped, passing the item's id
 * as the "id" extra and starting it from the owning adapter's context.
 */
package com.eltetix.business.recommend.news;

import android.content.Intent;
import android.view.View;

import com.eltetix.entity.NewsAllBeen;

class NewsDetailClickListener implements View.OnClickListener {

    final NewsAllAdapter owner;

    final NewsAllBeen news;

    NewsDetailClickListener(NewsAllAdapter adapter, NewsAllBeen news) {
        owner = adapter;
        this.news = news;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context, NewsDetailActivity.class);
        intent.putExtra("id", news.id);
        owner.context.startActivity(intent);
    }
}
