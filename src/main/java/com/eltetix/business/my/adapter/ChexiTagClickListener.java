/*
 * Opens NewSortListActivity for the chexi_tag of the discussion at a fixed position in an
 * AskDiscussionAdapter, passing the tag as the content extra.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.news.NewSortListActivity;

class ChexiTagClickListener implements View.OnClickListener {
    final AskDiscussionAdapter adapter;
    final int position;

    ChexiTagClickListener(AskDiscussionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, NewSortListActivity.class);
        // Sends the raw tag, without the hash that AskDiscussionAdapter prepends for display, and
        // reads it at click time, so the position must still be valid.
        intent.putExtra("content", adapter.items.get(position).chexi_tag);
        adapter.context.startActivity(intent);
    }
}
