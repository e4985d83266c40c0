/*
 * Opens NewSortListActivity for the bound FindBean's label, passed as the "content" extra.
 */
package com.eltetix.business.find;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.news.NewSortListActivity;
import com.eltetix.entity.FindBean;

class NewSortLabelClickListener implements View.OnClickListener {
    final FindAdapter owner;
    final FindBean bean;

    NewSortLabelClickListener(FindAdapter owner, FindBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, NewSortListActivity.class);
        // The label itself is sent rather than an id, so the list screen receives the text it
        // filters by under "content".
        intent.putExtra("content", bean.label);
        owner.context.startActivity(intent);
    }
}
