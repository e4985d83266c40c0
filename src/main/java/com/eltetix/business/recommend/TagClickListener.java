/*
 * Records a StatService event, then opens NewSortListActivity with the item's chexi_tag under the
 * key content.
 */
package com.eltetix.business.recommend;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.eltetix.business.recommend.news.NewSortListActivity;
import com.eltetix.entity.CommunityBeen;

class TagClickListener implements View.OnClickListener {
    final CommunityBeen community;
    final CommunityListAdapter adapter;

    /**
     * Keeps the CommunityBeen itself rather than a position, so the click uses the item that was
     * bound.
     */
    TagClickListener(CommunityListAdapter adapter, CommunityBeen community) {
        this.adapter = adapter;
        this.community = community;
    }

    @Override
    public void onClick(View v) {
        StatService.onEvent(adapter.context, "QAs_DetLabel", "点击问答详情标签");
        Intent intent = new Intent(adapter.context, NewSortListActivity.class);
        intent.putExtra("content", community.chexi_tag);
        adapter.context.startActivity(intent);
    }
}
