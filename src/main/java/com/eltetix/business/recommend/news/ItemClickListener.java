/*
 * Click handler for one article row that opens the detail activity, passing the article id under
 * the "id" extra that the detail activity reads in onCreate.
 */
package com.eltetix.business.recommend.news;

import android.content.Intent;
import android.view.View;

import com.eltetix.entity.NewsKankeBeen;

class ItemClickListener implements View.OnClickListener {

    final NewsKankeAdapter adapter;
    final NewsKankeBeen article;

    ItemClickListener(NewsKankeAdapter adapter, NewsKankeBeen article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, NewsKankeDetailActivity.class);
        intent.putExtra("id", article.id);
        adapter.context.startActivity(intent);
    }
}
