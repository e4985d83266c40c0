/*
 * Responds to a tap on a label view by recording the News_DetLabel analytics event with
 * StatService, then starting NewSortListActivity from the adapter's context with the stored label
 * text as "content".
 */
package com.eltetix.business.recommend.news;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;

class MultiImageFlagClickListener implements View.OnClickListener {

    final NewsAllAdapter owner;

    final String content;

    MultiImageFlagClickListener(NewsAllAdapter adapter, String content) {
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
