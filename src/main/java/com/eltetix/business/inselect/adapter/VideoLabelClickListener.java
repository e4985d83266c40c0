/*
 * Opens NewSortListActivity with the part of a video's label after its first space as the
 * "content" extra. When the trimmed label has no space, the whole trimmed label is passed instead.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.news.NewSortListActivity;
import com.eltetix.entity.VideoInfoBean;

class VideoLabelClickListener implements View.OnClickListener {
	final VideoInfoBean bean;

	final VideoListAdapter adapter;

	VideoLabelClickListener(VideoListAdapter listAdapter, VideoInfoBean carListBean) {
		adapter = listAdapter;
		bean = carListBean;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, NewSortListActivity.class);
		if(bean.label.trim().contains(" ")){
			// The substring starts at the space itself, so the final trim removes it. Example: "
			// abc def ghi " trims to "abc def ghi", the first space is at index 3, and the extra
			// is "def ghi".
			intent.putExtra("content", bean.label.trim().substring(bean.label.trim().indexOf(" "), bean.label.trim().length()).trim());
		}else{
			intent.putExtra("content", bean.label.trim());
		}
		adapter.context.startActivity(intent);
	}
}
