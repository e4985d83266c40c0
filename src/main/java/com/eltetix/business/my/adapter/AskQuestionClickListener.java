/*
 * Opens QuestionDetailActivity for the AskRecyclerAdapter item at the position fixed when its row
 * was bound.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.community.QuestionDetailActivity;

class AskQuestionClickListener implements View.OnClickListener {
    final AskRecyclerAdapter adapter;
    final int position;

    AskQuestionClickListener(AskRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, QuestionDetailActivity.class);
        // The item's bid goes out under the key "id" in its own type, not as a string.
        intent.putExtra("id", adapter.items.get(position).bid);
        adapter.context.startActivity(intent);
    }
}
