/*
 * Opens NewsKankeDetailActivity for one FriendInfoBean, passing aid as the id extra converted to a
 * String.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.news.NewsKankeDetailActivity;
import com.eltetix.entity.FriendInfoBean;

class FriendNewsClickListener implements View.OnClickListener {
    final FriendInfoAdapter adapter;
    final FriendInfoBean item;

    FriendNewsClickListener(FriendInfoAdapter adapter, FriendInfoBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, NewsKankeDetailActivity.class);
        // The receiving screen is the same one KanwenClickListener opens, and both send id as a
        // String built by appending an empty string.
        intent.putExtra("id", item.aid + "");
        adapter.context.startActivity(intent);
    }
}
