/*
 * Opens QuestionDetailActivity for one AskListItemBean held directly, starting it through the
 * owning AskListAdapter's context.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.community.QuestionDetailActivity;
import com.eltetix.entity.AskListItemBean;

class AskItemQuestionClickListener implements View.OnClickListener {
    final AskListAdapter adapter;
    final AskListItemBean bean;

    AskItemQuestionClickListener(AskListAdapter adapter, AskListItemBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, QuestionDetailActivity.class);
        // The bean's bid is sent under the key "id" in its own field type, not converted to a
        // string as the answer listener does.
        intent.putExtra("id", bean.bid);
        adapter.context.startActivity(intent);
    }
}
