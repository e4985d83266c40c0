/*
 * Opens KankeAssessDetailActivity for one search result when its view is tapped, passing the
 * result's id under the "id" extra.
 */
package com.eltetix.business.search;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.kanke.KankeAssessDetailActivity;
import com.eltetix.entity.SearchBeen;

class KankeAssessClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;
    /**
     * Captured at construction, so a tap opens the item bound then, even if the adapter's list
     * later changes.
     */
    final SearchBeen item;

    KankeAssessClickListener(SearchResultAdapter adapter, SearchBeen item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, KankeAssessDetailActivity.class);
        intent.putExtra("id", item.id);
        adapter.context.startActivity(intent);
    }
}
