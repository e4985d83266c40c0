/*
 * Starts NewSortListActivity with the text after the first space of a collected item's trimmed
 * label, or the whole label if it has no space.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.news.NewSortListActivity;
import com.eltetix.entity.CollectListBean;

class CollectNoImgLabelSuffixListener implements View.OnClickListener {
    final CollectListAdapter2 adapter;
    final int position;

    CollectNoImgLabelSuffixListener(CollectListAdapter2 collectListAdapter2, int i) {
        this.adapter = collectListAdapter2;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, NewSortListActivity.class);
        // A label with a space: search only the part after the first space
        if (this.adapter.items.get(this.position).label.trim().contains(" ")) {
            // The substring begins at the space itself, so the last trim is what removes it and
            // any run of extra spaces. For "red  car", indexOf is 3, substring gives "  car", and
            // "car" is sent.
            intent.putExtra("content", this.adapter.items.get(this.position).label.trim().substring(this.adapter.items.get(this.position).label.trim().indexOf(" "), this.adapter.items.get(this.position).label.trim().length()).trim());
        } else {
            intent.putExtra("content", this.adapter.items.get(this.position).label.trim());
        }
        this.adapter.context.startActivity(intent);
    }
}
