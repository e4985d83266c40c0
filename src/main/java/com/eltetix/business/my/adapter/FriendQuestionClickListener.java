/*
 * Opens QuestionDetailActivity for one FriendInfoBean, using its aid as the question id.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.community.QuestionDetailActivity;
import com.eltetix.entity.FriendInfoBean;

class FriendQuestionClickListener implements View.OnClickListener {
    final FriendInfoAdapter adapter;
    final FriendInfoBean item;

    FriendQuestionClickListener(FriendInfoAdapter adapter, FriendInfoBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, QuestionDetailActivity.class);
        // aid goes in without conversion, unlike the assess and news listeners, which turn the
        // same field into a String before sending it.
        intent.putExtra("id", item.aid);
        adapter.context.startActivity(intent);
    }
}
