/*
 * Opens NewsDetailActivity for the bound FindBean, passing its id under the "id" extra.
 */
package com.eltetix.business.find;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.news.NewsDetailActivity;
import com.eltetix.entity.FindBean;

class NewsDetailClickListener implements View.OnClickListener {
    final FindAdapter owner;
    final FindBean bean;

    NewsDetailClickListener(FindAdapter owner, FindBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, NewsDetailActivity.class);
        // Uses the id of the bean captured when the listener was built, not a lookup by position
        // at click time.
        intent.putExtra("id", bean.id);
        owner.context.startActivity(intent);
    }
}
