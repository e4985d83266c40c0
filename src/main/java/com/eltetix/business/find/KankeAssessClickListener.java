/*
 * Opens KankeAssessDetailActivity for the bound FindBean, passing its id under the "id" extra.
 */
package com.eltetix.business.find;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.kanke.KankeAssessDetailActivity;
import com.eltetix.entity.FindBean;

class KankeAssessClickListener implements View.OnClickListener {
    final FindAdapter owner;
    final FindBean bean;

    KankeAssessClickListener(FindAdapter owner, FindBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, KankeAssessDetailActivity.class);
        // The bean was captured when the listener was built, so the id is that row's id at bind
        // time.
        intent.putExtra("id", bean.id);
        owner.context.startActivity(intent);
    }
}
