/*
 * Opens KankeAssessDetailActivity for one FriendInfoBean, passing its aid as the id extra in
 * string form.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.kanke.KankeAssessDetailActivity;
import com.eltetix.entity.FriendInfoBean;

class FriendAssessClickListener implements View.OnClickListener {
    final FriendInfoAdapter adapter;
    final FriendInfoBean item;

    FriendAssessClickListener(FriendInfoAdapter adapter, FriendInfoBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, KankeAssessDetailActivity.class);
        // Appending an empty string makes the extra a String whatever aid's type is, whereas
        // FriendQuestionClickListener sends the same field without conversion.
        intent.putExtra("id", item.aid + "");
        adapter.context.startActivity(intent);
    }
}
