/*
 * Opens VideoDetailActivity for one video when clicked, passing the video's id as the "id" extra
 * and starting the activity from the owning list adapter's context.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.video.VideoDetailActivity;
import com.eltetix.entity.VideoInfoBean;

class VideoDetailClickListener implements View.OnClickListener {
    /**
     * Fixed when the listener is created, so every click on it uses this bean.
     */
    final VideoInfoBean bean;

    final VideoListAdapter adapter;

    VideoDetailClickListener(VideoListAdapter listAdapter, VideoInfoBean carListBean) {
        adapter = listAdapter;
        bean = carListBean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, VideoDetailActivity.class);
        intent.putExtra("id", bean.id);
        adapter.context.startActivity(intent);
    }
}
