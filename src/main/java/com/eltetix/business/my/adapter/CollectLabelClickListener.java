/*
 * Opens the search screen, using text taken from a collected item's label as the "content" extra.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.search.SearchActivity;
import com.eltetix.entity.CollectListBean;

class CollectLabelClickListener implements View.OnClickListener {
    final CollectListAdapter adapter;
    final CollectListBean item;

    CollectLabelClickListener(CollectListAdapter adapter, CollectListBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, SearchActivity.class);
        // For "SUV Model X" the search text is " Model X", taken from the first space on, so the
        // leading space is kept. A label with no inner space is sent as is, untrimmed.
        if (item.label.trim().contains(" ")) {
            String temp = item.label.trim();
            intent.putExtra("content", temp.substring(temp.indexOf(" "), temp.length()));
        } else {
            intent.putExtra("content", item.label);
        }
        adapter.context.startActivity(intent);
    }
}
