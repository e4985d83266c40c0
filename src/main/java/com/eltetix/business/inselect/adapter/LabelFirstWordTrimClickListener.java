/*
 * Launches NewSortListActivity with the first space-separated word of an item's label as the
 * content extra, and falls back to the full label when no space remains after trimming.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.news.NewSortListActivity;
import com.eltetix.entity.InfoListItemBean;

class LabelFirstWordTrimClickListener implements View.OnClickListener{
    final InfoListItemBean item;
    final InfoListAdapter adapter;

    LabelFirstWordTrimClickListener(InfoListAdapter adapter,InfoListItemBean item) {
    this.adapter = adapter;
    this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context,NewSortListActivity.class);
        // The trimmed label is only tested. The split uses the first space of the trimmed label.
        if(item.label.trim().contains(" ")){
            String content = item.label.trim();
            String con = content.substring(0, content.indexOf(" "));
            // Example: "  BMW X5 " becomes "BMW X5" after trimming, and the cut before index 3
            // leaves "BMW".
            intent.putExtra("content",con.trim());
        }else{
            // A label such as "BMW " has no inner space after trimming, so it is passed through
            // with its trailing space.
            intent.putExtra("content",item.label);
        }
        adapter.context.startActivity(intent);
    }
}
