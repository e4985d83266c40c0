package com.eltetix.business.recommend.news;

import android.content.Intent;
import android.view.View;

import com.eltetix.entity.SearchBeen;

class KankeNewsClickListener implements View.OnClickListener {
    final NewsListAdapter owner;
    final SearchBeen item;

    KankeNewsClickListener(NewsListAdapter owner, SearchBeen item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, NewsKankeDetailActivity.class);
        // The id is read from the item captured when the listener was created.
        intent.putExtra("id", item.id);
        owner.context.startActivity(intent);
    }
}
