/*
 * Records an analytics event, then opens VideoListActivity from the adapter's context; like the
 * community header, it needs no row position.
 */
package com.eltetix.business.recommend;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.eltetix.business.recommend.video.VideoListActivity;

class VideoMoreClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;

    VideoMoreClickListener(RecommendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        StatService.onEvent(adapter.context, "Main_Vssmore", "首页-视频入口");
        Intent intent = new Intent(adapter.context, VideoListActivity.class);
        adapter.context.startActivity(intent);
    }
}
