/*
 * Opens AnswerDetailActivity for the AskRecyclerAdapter item at a position fixed when the row was
 * bound. It passes the item's id as "id" and its bid as "bid", both turned into strings.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.community.AnswerDetailActivity;

class AskAnswerClickListener implements View.OnClickListener {
    final AskRecyclerAdapter adapter;
    final int position;

    AskAnswerClickListener(AskRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context,AnswerDetailActivity.class);
        // The item is read from the adapter's list by that stored index at click time, so the list
        // must still hold an entry there.
        intent.putExtra("id", "" + adapter.items.get(position).id);   //answer id
        intent.putExtra("bid", "" + adapter.items.get(position).bid);   //question id
        adapter.context.startActivity(intent);
    }
}
