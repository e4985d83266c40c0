package com.eltetix.business.recommend.news;

import android.content.Intent;
import android.view.View;

import com.eltetix.entity.SearchBeen;

class QuestionLabelClickListener implements View.OnClickListener {
    final NewsListAdapter owner;
    final SearchBeen item;

    QuestionLabelClickListener(NewsListAdapter owner, SearchBeen item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The label is read from the item when the click happens. A null label still navigates,
        // while a null tag would throw.
        if (!owner.tag.equals(item.label)) {
            Intent intent = new Intent(owner.context, NewSortListActivity.class);
            intent.putExtra("content", item.label);
            owner.context.startActivity(intent);
        }
    }
}
