/*
 * When a followed user's answer row is clicked, opens AnswerDetailActivity for that answer, using
 * the owning FriendInfoAdapter's context.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.community.AnswerDetailActivity;
import com.eltetix.entity.FriendInfoBean;

/**
 * 与 FriendInfoAdapter 关联的点击监听器，处理回答问题的点击跳转。
 */
class FriendAnswerClickListener implements View.OnClickListener {
    final FriendInfoAdapter adapter;
    final FriendInfoBean friend;

    FriendAnswerClickListener(FriendInfoAdapter adapter, FriendInfoBean friend) {
        this.adapter = adapter;
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AnswerDetailActivity.class);
        // Both ids become strings by concatenation with "", so the receiving activity reads them
        // as string extras.
        intent.putExtra("id", friend.aid + "");
        intent.putExtra("bid", friend.bid + "");
        adapter.context.startActivity(intent);
    }
}
