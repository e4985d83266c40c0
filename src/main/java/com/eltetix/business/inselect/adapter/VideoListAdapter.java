/*
 * Binds a list of VideoInfoBean entries to rows inflated from a layout, filling each row with a
 * cover image, title, source, a shortened click count, a time relative to serverTime and a label
 * split into two parts. setServerTime stores the reference time used by TimeUtil for every row
 * drawn afterwards. Each row and its two label views get click listeners built with this adapter
 * and that row's item.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.VideoInfoBean;
import com.eltetix.util.TimeUtil;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.List;

/**
 * 车系下 视频adapter
 */
public class VideoListAdapter extends BaseAdapter {

	Context context;
	private List<VideoInfoBean> data;
	private String serverTime;

	public VideoListAdapter(Context context, List<VideoInfoBean> data) {
		this.context = context;
		this.data = data;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public VideoInfoBean getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as given, and a new row is inflated only when none is passed
		// in.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_car_video_item, null);
		}
		// Click counts of 1000 or more show in thousands with one truncated decimal: 12345 gives
		// 12, then 345/100 = 3, so "12.3K". Smaller counts print unchanged.
		VideoInfoBean info = getItem(position);
		ImageLoadUtils.displayPlaceholder((ImageView) convertView.findViewById(R.id.iv_video_pic), info.cover_image);
		((TextView) convertView.findViewById(R.id.tv_car_video_des)).setText(info.title);
		((TextView) convertView.findViewById(R.id.tv_info_from)).setText(info.source + " ");
		((TextView) convertView.findViewById(R.id.tv_like_count)).setText(info.click_count >= 1000
				? info.click_count / 1000 + "." + info.click_count % 1000 / 100 + "K" : info.click_count + "");
		((TextView) convertView.findViewById(R.id.tv_info_time)).setText("▪ " + TimeUtil.getTimeFrom(serverTime, info.create_time));
		TextView property = (TextView) convertView.findViewById(R.id.tv_video_property);
		TextView car = (TextView) convertView.findViewById(R.id.tv_car_style);
		// The trimmed label is split at its first space. "SUV Model X" shows "SUV" and "Model X".
		// A label with no space fills only the first view and hides the second.
		if (info.label.trim().contains(" ")) {
			property.setText(info.label.trim().substring(0, info.label.trim().indexOf(" ")));
			car.setText(info.label.trim().substring(info.label.trim().indexOf(" ")).trim());
			car.setVisibility(View.VISIBLE);
		} else {
			property.setText(info.label.trim());
			car.setVisibility(View.GONE);
		}
		// Listeners are set again on every bind so that a recycled row acts on the item it now
		// shows.
		convertView.setOnClickListener(new VideoDetailClickListener(this, info));
		property.setOnClickListener(new VideoLabelFirstWordClickListener(this, info));
		car.setOnClickListener(new VideoLabelClickListener(this, info));
		return convertView;
	}
}
