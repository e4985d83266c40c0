/*
 * Starts NewSortListActivity with everything after the first space of the clicked collected item's
 * trimmed label, or the whole label when it has none.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.news.NewSortListActivity;
import com.eltetix.entity.CollectListBean;

class CollectOneImgLabelSuffixListener implements View.OnClickListener {
    final CollectListAdapter2 adapter;
    final int position;

    CollectOneImgLabelSuffixListener(CollectListAdapter2 collectListAdapter2, int i) {
        this.adapter = collectListAdapter2;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, NewSortListActivity.class);
        // A label with a space: search only the part after the first space
        if (this.adapter.items.get(this.position).label.trim().contains(" ")) {
            // Only the first space splits the label, so later words stay together: for "a b c",
            // indexOf is 1, substring gives " b c", and after trim "b c" is sent.
            intent.putExtra("content", this.adapter.items.get(this.position).label.trim().substring(this.adapter.items.get(this.position).label.trim().indexOf(" "), this.adapter.items.get(this.position).label.trim().length()).trim());
        } else {
            intent.putExtra("content", this.adapter.items.get(this.position).label.trim());
        }
        this.adapter.context.startActivity(intent);
    }
}
