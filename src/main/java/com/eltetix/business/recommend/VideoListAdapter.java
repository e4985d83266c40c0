/*
 * ListView adapter for recommended videos. getView reuses item views through a holder stored as
 * the view tag. It fills the cover, title, source, comment count and like count, and sets a
 * VideoClickListener that opens the detail screen. The top and bottom strips of each item are
 * painted with a 300-pixel-wide tiled copy of a background image made by tileBitmap.
 */
package com.eltetix.business.recommend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.RecommendVideoBeen;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.List;

public class VideoListAdapter extends BaseAdapter {
	Context context;
	private List<RecommendVideoBeen> videos;

	public VideoListAdapter(Context context, List<RecommendVideoBeen> videos) {
		this.context = context;
		this.videos = videos;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		if (videos != null) {
			return videos.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// A null list or a negative position returns null. A position past the end goes to
		// List.get and throws.
		if (videos == null || position < 0) {
			return null;
		}
		return videos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This new holder is used only when a view is inflated. A recycled view swaps it for the
		// holder saved in its tag.
		VideoViewHolder holder = new VideoViewHolder();

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_video_item, parent, false);

			holder.topBgView = convertView.findViewById(R.id.item_recommend_video_imagebgtop);
			holder.bottomBgView = convertView.findViewById(R.id.item_recommend_video_imagebgbottom);
			holder.image = (ImageView) convertView.findViewById(R.id.item_recommend_video_image);
			holder.titleText = (TextView) convertView.findViewById(R.id.item_recommend_video_title);
			holder.flagText = (TextView) convertView.findViewById(R.id.item_recommend_video_flag);
			holder.commentText = (TextView) convertView.findViewById(R.id.item_recommend_video_comment);
			holder.zanText = (TextView) convertView.findViewById(R.id.item_recommend_video_zan);

			convertView.setTag(holder);
		} else {
			holder = (VideoViewHolder) convertView.getTag();
		}

		final RecommendVideoBeen video = videos.get(position);

		// The tiled background is rebuilt on every getView call. One drawable instance is shared
		// by both strips.
		Bitmap bmp01 = BitmapFactory.decodeResource(context.getResources(), R.drawable.video_bg);
		BitmapDrawable bmp = new BitmapDrawable(tileBitmap(300, bmp01));
		holder.topBgView.setBackgroundDrawable(bmp);
		holder.bottomBgView.setBackgroundDrawable(bmp);

		// Every "_6." in the cover URL becomes "_w210." before loading, so "a_6.jpg" loads as
		// "a_w210.jpg". A URL without "_6." loads unchanged.
		ImageLoadUtils.displayPlaceholder(holder.image, video.cover_image.replace("_6.", "_w210."));
		holder.titleText.setText(video.title);
		holder.flagText.setText(video.source);
		holder.commentText.setText(video.comment_count);
		holder.zanText.setText(video.zan_count);

		convertView.setOnClickListener(new VideoClickListener(this, video));
		return convertView;
	}

	/**
	 * Repeats srcBitmap horizontally to fill desiredWidth, keeping the source height. The tile
	 * count is rounded up: width 300 with a 64-pixel source gives 300/64 = 4 with remainder 44, so
	 * 5 tiles are drawn at x = 0, 64, 128, 192 and 256, and the last is clipped. The source width
	 * must be positive.
	 */
	public static Bitmap tileBitmap(int desiredWidth, Bitmap srcBitmap) {
		int numTiles = desiredWidth / srcBitmap.getWidth();
		if (desiredWidth % srcBitmap.getWidth() > 0) {
			numTiles++;
		}
		Bitmap result = Bitmap.createBitmap(desiredWidth, srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas tempCanvas = new Canvas(result);
		for (int i = 0; i < numTiles; i++) {
			tempCanvas.drawBitmap(srcBitmap, i * srcBitmap.getWidth(), 0, null);
		}
		return result;
	}

	private static class VideoViewHolder {

		ImageView image;
		View topBgView, bottomBgView;
		TextView titleText, flagText, commentText, zanText;
	}
}
