/*
 * Launches NewSortListActivity for the label of a collected item when its view is clicked, passing
 * the trimmed label as "content".
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.news.NewSortListActivity;
import com.eltetix.entity.CollectListBean;

class CollectAnswerLabelListener implements View.OnClickListener {
    final CollectListAdapter2 adapter;
    final int position;

    CollectAnswerLabelListener(CollectListAdapter2 collectListAdapter2, int i) {
        this.adapter = collectListAdapter2;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, NewSortListActivity.class);
        // The item is fetched by the stored position at click time, and label must be non-null
        // because trim is called on it.
        intent.putExtra("content", this.adapter.items.get(this.position).label.trim());
        this.adapter.context.startActivity(intent);
    }
}
