/*
 * Opens VideoDetailActivity for the tapped video, passing its id as the "id" extra. It is started
 * through the owning adapter's context field.
 */
package com.eltetix.business.recommend;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.video.VideoDetailActivity;
import com.eltetix.entity.RecommendVideoBeen;

class VideoClickListener implements View.OnClickListener {
    final RecommendVideoBeen video;
    final VideoListAdapter adapter;
    VideoClickListener(VideoListAdapter adapter, RecommendVideoBeen video){
        this.adapter = adapter;
        this.video = video;
    }
    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(adapter.context,
                VideoDetailActivity.class);
        intent.putExtra("id", video.id);
        adapter.context.startActivity(intent);
    }
}
