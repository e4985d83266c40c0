/*
 * Starts NewSortListActivity with the first word of a collected item's trimmed label, or the whole
 * label when it holds no space, as "content".
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.news.NewSortListActivity;
import com.eltetix.entity.CollectListBean;

class CollectNoImgLabelFirstWordListener implements View.OnClickListener {
    final CollectListAdapter2 adapter;
    final int position;

    CollectNoImgLabelFirstWordListener(CollectListAdapter2 collectListAdapter2, int i) {
        this.adapter = collectListAdapter2;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, NewSortListActivity.class);
        // A label with a space: search only the part before the first space
        if (this.adapter.items.get(this.position).label.trim().contains(" ")) {
            // Trimming first means the first space found is inside the label, so substring(0,
            // index) keeps a non-empty word. For "red car", indexOf is 3 and "red" is sent; for "a
            // b c" it is "a".
            intent.putExtra("content", this.adapter.items.get(this.position).label.trim().substring(0, this.adapter.items.get(this.position).label.trim().indexOf(" ")).trim());
        } else {
            intent.putExtra("content", this.adapter.items.get(this.position).label.trim());
        }
        this.adapter.context.startActivity(intent);
    }
}
