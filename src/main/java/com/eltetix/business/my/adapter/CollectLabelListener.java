/*
 * Starts NewSortListActivity with the whole trimmed label of the clicked collected item as
 * "content", with no splitting at spaces.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.news.NewSortListActivity;
import com.eltetix.entity.CollectListBean;

class CollectLabelListener implements View.OnClickListener {
    final CollectListAdapter2 adapter;
    final int position;

    CollectLabelListener(CollectListAdapter2 collectListAdapter2, int i) {
        this.adapter = collectListAdapter2;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, NewSortListActivity.class);
        // The row is looked up by the stored position when clicked, not when the listener is
        // built; a null label would throw on trim.
        intent.putExtra("content", this.adapter.items.get(this.position).label.trim());
        this.adapter.context.startActivity(intent);
    }
}
