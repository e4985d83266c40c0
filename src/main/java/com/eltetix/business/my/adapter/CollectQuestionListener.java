/*
 * Opens QuestionDetailActivity for the clicked collected item, passing its value_id as the "id"
 * extra.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.community.QuestionDetailActivity;
import com.eltetix.entity.CollectListBean;

class CollectQuestionListener implements View.OnClickListener {
    final CollectListAdapter2 adapter;
    final int position;

    CollectQuestionListener(CollectListAdapter2 collectListAdapter2, int i) {
        this.adapter = collectListAdapter2;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, QuestionDetailActivity.class);
        // value_id is passed as it is rather than turned into a String, so the extra's type
        // follows the field's declared type.
        intent.putExtra("id", this.adapter.items.get(this.position).value_id);
        this.adapter.context.startActivity(intent);
    }
}
