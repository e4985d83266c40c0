/*
 * Opens QuestionDetailActivity for the search result at a stored row position, passing its id
 * under the "id" extra.
 */
package com.eltetix.business.search;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.community.QuestionDetailActivity;

class QuestionDetailClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;
    final int position;

    QuestionDetailClickListener(SearchResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, QuestionDetailActivity.class);
        // Unlike listeners that hold the item, the row is looked up at tap time, so a changed
        // searchList yields whatever sits at that index then.
        intent.putExtra("id", Integer.valueOf(adapter.searchList.get(position).id));
        adapter.context.startActivity(intent);
    }
}
