/*
 * Handles a tap on a label: it logs the News_DetLabel event through StatService, then opens
 * NewSortListActivity from the owning adapter's context, passing the label text given at
 * construction as the "content" extra.
 */
package com.eltetix.business.recommend.news;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;

class MultiImageCarClickListener implements View.OnClickListener {

    final NewsAllAdapter owner;

    final String content;

    MultiImageCarClickListener(NewsAllAdapter adapter, String content) {
        owner = adapter;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        StatService.onEvent(owner.context, "News_DetLabel", "点击资讯详情标签");
        Intent intent = new Intent(owner.context, NewSortListActivity.class);
        intent.putExtra("content", content);
        owner.context.startActivity(intent);
    }
}
