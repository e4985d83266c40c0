package com.eltetix.business.recommend.news;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.kanke.KankeAssessDetailActivity;
import com.eltetix.entity.SearchBeen;

class KankeAssessClickListener implements View.OnClickListener {
    final NewsListAdapter owner;
    final SearchBeen item;

    KankeAssessClickListener(NewsListAdapter owner, SearchBeen item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The target screen lives in another package, unlike the news detail screens the sibling
        // listeners open.
        Intent intent = new Intent(owner.context, KankeAssessDetailActivity.class);
        intent.putExtra("id", item.id);
        owner.context.startActivity(intent);
    }
}
