/*
 * Records an analytics event and asks RecommendAdapter to fetch the next page of recommended users
 * for the row at the captured position.
 */
package com.eltetix.business.recommend;

import android.view.View;

import com.baidu.mobstat.StatService;

class ChangeUserClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;
    final int position;

    ChangeUserClickListener(RecommendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        StatService.onEvent(adapter.context, "Main_changeU", "点击换一批用户");
        adapter.loadMoreUsers(position);
    }
}
