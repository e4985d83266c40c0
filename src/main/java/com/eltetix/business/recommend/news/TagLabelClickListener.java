package com.eltetix.business.recommend.news;

import android.content.Intent;
import android.view.View;

class TagLabelClickListener implements View.OnClickListener {
    final NewsListAdapter owner;
    final String label;

    TagLabelClickListener(NewsListAdapter owner, String label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        // The tag must be non-null as the receiver of equals, and a null label compares unequal
        // and navigates.
        if (!owner.tag.equals(label)) {
            Intent intent = new Intent(owner.context, NewSortListActivity.class);
            intent.putExtra("content", label);
            owner.context.startActivity(intent);
        }
    }
}
