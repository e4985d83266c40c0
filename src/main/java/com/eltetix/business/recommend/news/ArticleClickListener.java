package com.eltetix.business.recommend.news;

import android.content.Intent;
import android.view.View;

import com.eltetix.entity.SearchBeen;

class ArticleClickListener implements View.OnClickListener {
    final NewsListAdapter owner;
    final SearchBeen item;

    ArticleClickListener(NewsListAdapter owner, SearchBeen item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, NewsDetailActivity.class);
        // The id comes from the item captured when the listener was created and travels under the
        // extra key "id".
        intent.putExtra("id", item.id);
        owner.context.startActivity(intent);
    }
}
