/*
 * Click listener for a video list row: it opens VideoDetailActivity and passes the video's id
 * under the "id" extra, started from the adapter's context.
 */
package com.eltetix.business.recommend.video;

import android.content.Intent;
import android.view.View;

import com.eltetix.entity.VideoListBeen;

class VideoClickListener implements View.OnClickListener {
    VideoClickListener(VideoListAdapter adapter, VideoListBeen video) {
        this.adapter = adapter;
        this.video = video;
    }

    VideoListAdapter adapter;
    VideoListBeen video;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, VideoDetailActivity.class);
        intent.putExtra("id", video.id);
        adapter.context.startActivity(intent);
    }
}
