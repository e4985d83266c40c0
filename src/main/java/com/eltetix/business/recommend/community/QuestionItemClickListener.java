/*
 * Click listener for one search-result row that opens QuestionDetailActivity, passing the
 * question's id as the "id" extra.
 */
package com.eltetix.business.recommend.community;

import android.content.Intent;
import android.view.View;

import com.eltetix.entity.QuestionSearchBeen;

class QuestionItemClickListener implements View.OnClickListener {

    final QuestionSearchAdapter adapter;
    /**
     * Fixed when getView binds the row; the item is looked up again in adapter.items when the
     * click happens.
     */
    private final int position;

    QuestionItemClickListener(QuestionSearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, QuestionDetailActivity.class);
        intent.putExtra("id", adapter.items.get(position).id);
        adapter.context.startActivity(intent);
    }
}
