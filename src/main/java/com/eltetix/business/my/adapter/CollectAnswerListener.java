/*
 * Opens AnswerDetailActivity for a collected answer, sending the item's value_id as "id" and its
 * bid as "bid", both as strings.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.community.AnswerDetailActivity;
import com.eltetix.entity.CollectListBean;

class CollectAnswerListener implements View.OnClickListener {
    final CollectListAdapter2 adapter;
    final int position;

    CollectAnswerListener(CollectListAdapter2 collectListAdapter2, int i) {
        this.adapter = collectListAdapter2;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, AnswerDetailActivity.class);
        // Appending value_id to an empty builder yields its string form, so "id" is always a
        // String extra; "bid" below gets the same treatment through concatenation.
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(this.adapter.items.get(this.position).value_id);
        intent.putExtra("id", sb.toString());
        intent.putExtra("bid", "" + this.adapter.items.get(this.position).bid);
        this.adapter.context.startActivity(intent);
    }
}
