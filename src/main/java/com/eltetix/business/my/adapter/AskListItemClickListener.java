/*
 * Opens QuestionDetailActivity for one AskListItemBean, putting its id in the extra named id and
 * starting the screen from the owning AskQuestionListAdapter's context.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.community.QuestionDetailActivity;
import com.eltetix.entity.AskListItemBean;

class AskListItemClickListener implements View.OnClickListener {
    final AskQuestionListAdapter adapter;
    final AskListItemBean item;

    AskListItemClickListener(AskQuestionListAdapter adapter, AskListItemBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, QuestionDetailActivity.class);
        // The bean itself is held rather than a position, so this opens the question the row
        // showed when bound, even if the list has shifted since.
        intent.putExtra("id", item.id);
        adapter.context.startActivity(intent);
    }
}
