/*
 * A click listener that opens NewsDetailActivity for one news item, putting the item's id in the
 * "id" extra and starting the activity from the adapter's context.
 */
package com.eltetix.business.recommend.news;

import android.content.Intent;
import android.view.View;

import com.eltetix.entity.NewsAllBeen;

class NewsItemClickListener implements View.OnClickListener {
    final NewsAllAdapter adapter;
    final NewsAllBeen item;

    NewsItemClickListener(final NewsAllAdapter newsAllAdapter, final NewsAllBeen newsAllBeen) {
        adapter = newsAllAdapter;
        item = newsAllBeen;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, NewsDetailActivity.class);
        // The item was captured when the row was bound, so the id belongs to that row.
        intent.putExtra("id", item.id);
        adapter.context.startActivity(intent);
    }
}
