/*
 * Fills one list row per video with its cover image, title, source, view count, label and a time
 * relative to the server time. The views of each row are found once and kept in a holder stored as
 * the view's tag, so a recycled row skips the lookups. The label is split into two tappable parts,
 * and each part opens search with that text as the query. Tapping the rest of the row opens the
 * video detail screen with the video id. setServiceTime should run before rows bind, because every
 * row reads serverTime when it is bound.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.business.recommend.video.VideoDetailActivity;
import com.eltetix.business.search.SearchActivity;
import com.eltetix.entity.VideoInfoBean;
import com.eltetix.util.TimeUtil;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车系下 视频adapter
 *
 */

public class CarVideoAdapter extends BaseAdapter{

	private Context mContext;
	private List<VideoInfoBean> data = new ArrayList<>();
	/**
	 * This field is shared across calls, and every getView overwrites it before use. The click
	 * listeners capture info, not holder, so a later overwrite doesn't change what an earlier row
	 * opens.
	 */
	private VideoHolder holder;
	/**
	 * Passed with each item's create_time to TimeUtil.getTimeFrom. It stays null until
	 * setServiceTime is called.
	 */
	private String serverTime;

	/**
	 * The caller's list is held by reference, so getCount and getItem read it live. A change to
	 * that list shows after notifyDataSetChanged.
	 */
	public CarVideoAdapter(Context context, List<VideoInfoBean> data) {
		mContext = context;
		this.data = data;
	}

	public void setServiceTime(String serverTime) {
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
		// Every item reports id 0, so the view can't tell items apart by id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.list_car_video_item, null);
			holder = new VideoHolder();
			holder.ivCarVideoPic = (ImageView)convertView.findViewById(R.id.iv_video_pic);
			holder.tvVideoDes = (TextView)convertView.findViewById(R.id.tv_car_video_des);

			holder.tvInfoFrom = (TextView)convertView.findViewById(R.id.tv_info_from);
			holder.tvInfoTime = (TextView)convertView.findViewById(R.id.tv_info_time);
			holder.tvVideoProperty = (TextView)convertView.findViewById(R.id.tv_video_property);
			holder.tvVideoCar = (TextView)convertView.findViewById(R.id.tv_car_style);
			holder.tvLikeCount = (TextView)convertView.findViewById(R.id.tv_like_count);
			convertView.setTag(holder);
		} else {
			holder = (VideoHolder)convertView.getTag();
		}

		final VideoInfoBean info = getItem(position);
		ImageLoadUtils.displayPlaceholder(holder.ivCarVideoPic, info.cover_image);
		holder.tvVideoDes.setText(info.title);

		holder.tvInfoFrom.setText(info.source + " ");
		String likeCount;
		// The test is strict, so exactly 1000 shows as "1000". Integer math truncates: 12345 gives
		// 12345/1000 = 12 and 12345%1000/100 = 3, so the text is "12.3K".
		if (info.click_count > 1000) {
			likeCount = info.click_count / 1000 + "." + info.click_count % 1000 / 100 + "K";
		} else {
			likeCount = info.click_count + "";
		}
		holder.tvLikeCount.setText(likeCount);
		// The label is trimmed first, so only a space inside it takes this branch. The split uses
		// the first space of the trimmed label, and the second part keeps that space. A null
		// label throws here.
		if (info.label.trim().contains(" ")) {
			holder.tvVideoProperty.setText(info.label.trim().substring(0, info.label.trim().indexOf(" ")));
			holder.tvVideoCar.setVisibility(View.VISIBLE);
			// For example, " SUV Model X " trims to "SUV Model X", so the property shows "SUV" and
			// the car text shows " Model X".
			holder.tvVideoCar.setText(info.label.trim().substring(info.label.trim().indexOf(" ")));
		} else {
			// Here the label is shown untrimmed, and the car text is hidden so a recycled row
			// drops any earlier value.
			holder.tvVideoProperty.setText(info.label);
			holder.tvVideoCar.setVisibility(View.GONE);
		}
		holder.tvInfoTime.setText("▪ " + TimeUtil.getTimeFrom(serverTime, info.create_time));

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, VideoDetailActivity.class);
				intent.putExtra("id", info.id);
				mContext.startActivity(intent);
			}
		});

		holder.tvVideoProperty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, SearchActivity.class);
				// This repeats the split used at bind time, so the search query matches the text
				// the user tapped.
				if (info.label.trim().contains(" ")) {
					intent.putExtra("content", info.label.trim().substring(0, info.label.trim().indexOf(" ")));
				} else {
					intent.putExtra("content", info.label);
				}
				mContext.startActivity(intent);
			}
		});

		holder.tvVideoCar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, SearchActivity.class);
				if (info.label.trim().contains(" ")) {
					// The query keeps the leading space, the same as the displayed car text.
					intent.putExtra("content", info.label.trim().substring(info.label.trim().indexOf(" ")));
				} else {
					intent.putExtra("content", info.label);
				}
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	private class VideoHolder {
		ImageView ivCarVideoPic;
		TextView tvVideoDes;
		TextView tvInfoFrom;
		TextView tvInfoTime;

		TextView tvVideoProperty;
		TextView tvVideoCar;
		TextView tvLikeCount;
	}
}
