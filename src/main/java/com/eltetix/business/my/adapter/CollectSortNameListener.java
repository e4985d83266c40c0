/*
 * Starts NewSortListActivity using the clicked collected item's cpp_detail_name, trimmed, as
 * "content" instead of its label.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.news.NewSortListActivity;
import com.eltetix.entity.CollectListBean;

class CollectSortNameListener implements View.OnClickListener {
    final CollectListAdapter2 adapter;
    final int position;

    CollectSortNameListener(CollectListAdapter2 collectListAdapter2, int i) {
        this.adapter = collectListAdapter2;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, NewSortListActivity.class);
        // cpp_detail_name must be non-null, since trim is called on it; surrounding whitespace is
        // removed before it is sent.
        intent.putExtra("content", this.adapter.items.get(this.position).cpp_detail_name.trim());
        this.adapter.context.startActivity(intent);
    }
}
