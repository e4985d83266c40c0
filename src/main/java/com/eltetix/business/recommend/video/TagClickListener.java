/*
 * Click listener for a video's second tag: it opens NewSortListActivity with the tag text under
 * the "content" extra, started from the adapter's context.
 */
package com.eltetix.business.recommend.video;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.news.NewSortListActivity;

class TagClickListener implements View.OnClickListener {
    TagClickListener(VideoListAdapter adapter, String content) {
        this.adapter = adapter;
        this.content = content;
    }

    VideoListAdapter adapter;
    String content;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, NewSortListActivity.class);
        intent.putExtra("content", content);
        adapter.context.startActivity(intent);
    }
}
