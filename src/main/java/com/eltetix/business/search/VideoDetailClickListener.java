/*
 * Opens VideoDetailActivity for one search result when its view is tapped, passing the result's id
 * under the "id" extra.
 */
package com.eltetix.business.search;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.video.VideoDetailActivity;
import com.eltetix.entity.SearchBeen;

class VideoDetailClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;
    /**
     * Bound at construction, so the tap opens this item even if the adapter's list later changes.
     */
    final SearchBeen item;

    VideoDetailClickListener(SearchResultAdapter adapter, SearchBeen item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, VideoDetailActivity.class);
        intent.putExtra("id", item.id);
        adapter.context.startActivity(intent);
    }
}
