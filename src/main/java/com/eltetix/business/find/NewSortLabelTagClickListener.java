/*
 * Opens NewSortListActivity for the bound FindBean's label, passed as the "content" extra, just as
 * NewSortLabelClickListener does.
 */
package com.eltetix.business.find;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.news.NewSortListActivity;
import com.eltetix.entity.FindBean;

class NewSortLabelTagClickListener implements View.OnClickListener {
    final FindAdapter owner;
    final FindBean bean;

    NewSortLabelTagClickListener(FindAdapter owner, FindBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, NewSortListActivity.class);
        // Sends the label text from the bean captured at bind time under "content", not the row
        // position.
        intent.putExtra("content", bean.label);
        owner.context.startActivity(intent);
    }
}
