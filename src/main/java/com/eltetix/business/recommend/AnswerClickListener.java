/*
 * Opens the answer detail screen for one CommunityListAdapter row, passing that row's answer bid
 * and id as extras.
 */
package com.eltetix.business.recommend;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.community.AnswerDetailActivity;

class AnswerClickListener implements View.OnClickListener {
    final CommunityListAdapter adapter;
    final int position;

    AnswerClickListener(CommunityListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The row is read by the stored position when the click happens, not when the row was
        // bound.
        Intent intent = new Intent(adapter.context, AnswerDetailActivity.class);
        intent.putExtra("bid", adapter.communities.get(position).answer.bid);
        intent.putExtra("id", adapter.communities.get(position).answer.id);
        adapter.context.startActivity(intent);
    }
}
