package com.eltetix.business.recommend;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.community.QuestionDetailActivity;

/**
 * Opens the question detail. The entry is read from the adapter's list at click time, so it
 * reflects any change made since binding.
 */
class QuestionClickListener implements View.OnClickListener {
    final CommunityListAdapter adapter;
    final int position;

    QuestionClickListener(CommunityListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, QuestionDetailActivity.class);
        intent.putExtra("id", adapter.communities.get(position).id);
        adapter.context.startActivity(intent);
    }
}
