/*
 * Opens NewSortListActivity with a content extra that holds the part of an item's label after its
 * first space, or the whole label if the trimmed label has no space.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.news.NewSortListActivity;
import com.eltetix.entity.InfoListItemBean;

class LabelRestClickListener implements View.OnClickListener {

    final InfoListItemBean item;
    final InfoListAdapter adapter;

    LabelRestClickListener(InfoListAdapter adapter, InfoListItemBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, NewSortListActivity.class);
        if (item.label.trim().contains(" ")) {
            String content = item.label.trim();
            // The cut starts at the space itself, so the final trim removes it and any extra
            // spaces: "SUV  compact cars" gives "compact cars".
            String con = content.substring(content.indexOf(" "), content.length());
            intent.putExtra("content", con.trim());
        } else {
            // With no inner space, the label is sent unchanged and untrimmed.
            intent.putExtra("content", item.label);
        }
        adapter.context.startActivity(intent);
    }
}
