/*
 * Records an analytics event, then opens CommunityListActivity from the adapter's context; it
 * needs no row position because the target screen is the same for every row.
 */
package com.eltetix.business.recommend;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.eltetix.business.recommend.community.CommunityListActivity;

class CommunityMoreClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;

    CommunityMoreClickListener(RecommendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        StatService.onEvent(adapter.context, "Main_QAsmore", "首页-问答入口");
        Intent intent = new Intent(adapter.context, CommunityListActivity.class);
        adapter.context.startActivity(intent);
    }
}
