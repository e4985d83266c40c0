/*
 * Opens NewSortListActivity for the source tag of the AskRecyclerAdapter item at the position
 * fixed at bind time. It sends that item's chexi_tag under the "content" key, read from the
 * adapter's list when clicked.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.news.NewSortListActivity;

class TagSortClickListener implements View.OnClickListener {
    final AskRecyclerAdapter adapter;
    final int position;

    TagSortClickListener(AskRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, NewSortListActivity.class);
        intent.putExtra("content", adapter.items.get(position).chexi_tag);
        adapter.context.startActivity(intent);
    }
}
