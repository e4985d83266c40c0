/*
 * Opens NewSortListActivity with the first word of a video's label, the text before its first
 * space, as the "content" extra. When the trimmed label has no space, the whole trimmed label is
 * passed instead.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.news.NewSortListActivity;
import com.eltetix.entity.VideoInfoBean;

class VideoLabelFirstWordClickListener implements View.OnClickListener {
	final VideoInfoBean bean;

	final VideoListAdapter adapter;

	VideoLabelFirstWordClickListener(VideoListAdapter listAdapter, VideoInfoBean carListBean) {
		adapter = listAdapter;
		bean = carListBean;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, NewSortListActivity.class);
		if(bean.label.trim().contains(" ")){
			// Trimming first means a leading space cannot produce an empty word. Example: " abc
			// def " trims to "abc def", the first space is at index 3, and the extra is "abc".
			intent.putExtra("content", bean.label.trim().substring(0,bean.label.trim().indexOf(" ")).trim());
		}else{
			intent.putExtra("content", bean.label.trim());
		}
		adapter.context.startActivity(intent);
	}
}
