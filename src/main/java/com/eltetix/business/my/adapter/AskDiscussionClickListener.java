/*
 * Opens QuestionDetailActivity for the question at a fixed position in an AskDiscussionAdapter,
 * passing its id under the extra key id.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.community.QuestionDetailActivity;

class AskDiscussionClickListener implements View.OnClickListener {
    final AskDiscussionAdapter adapter;
    final int position;

    AskDiscussionClickListener(AskDiscussionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, QuestionDetailActivity.class);
        // The item is looked up only when clicked, so the position must still be in range of the
        // adapter's list at that moment.
        intent.putExtra("id", adapter.items.get(position).id);
        adapter.context.startActivity(intent);
    }
}
