/*
 * Opens the comment list for one CommunityListAdapter row, passing the row's own id.
 */
package com.eltetix.business.recommend;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.community.CommentListActivity;

class CommentClickListener implements View.OnClickListener {
    final CommunityListAdapter adapter;
    final int position;

    CommentClickListener(CommunityListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, CommentListActivity.class);
        // The community id goes under the key bid, not id, and the row is read by the stored
        // position at click time.
        intent.putExtra("bid", adapter.communities.get(position).id);
        adapter.context.startActivity(intent);
    }
}
