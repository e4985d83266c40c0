/*
 * ListView adapter for the video feed. Each row shows a cover sized to the screen width, the
 * title, the click count, the source with a formatted time, and up to two tags taken from the
 * space-separated label. Views are reused through a ViewHolder stored as the row's tag. A tap on
 * the row opens the video detail screen, and a tap on a tag opens that tag's list screen through
 * separate listener classes.
 */
package com.eltetix.business.recommend.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.app.ElteTixAppliction;
import com.eltetix.entity.VideoListBeen;
import com.eltetix.util.DensityUtil;
import com.eltetix.util.TimeFormatUtils;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.List;

public class VideoListAdapter extends BaseAdapter {
    Context context;
    private List<VideoListBeen> videos;

    public VideoListAdapter(Context context, List<VideoListBeen> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return videos != null ? videos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no list or the position is negative.
        return (videos != null && position >= 0) ? videos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are inflated and looked up only when the list offers no recycled row; otherwise
        // the holder saved with setTag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video_list, parent, false);
            holder.cover = (ImageView) convertView.findViewById(R.id.item_video_list_image);
            holder.title = (TextView) convertView.findViewById(R.id.item_video_list_title);
            holder.firstTag = (TextView) convertView.findViewById(R.id.item_video_list_flag);
            holder.secondTag = (TextView) convertView.findViewById(R.id.item_video_list_car);
            holder.clicks = (TextView) convertView.findViewById(R.id.item_video_list_look);
            holder.time = (TextView) convertView.findViewById(R.id.item_video_list_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final VideoListBeen video = videos.get(position);

        // The cover fills the screen width minus 28dp and keeps a 16:9 ratio. If the screen is
        // 1080px wide and 28dp is 84px, the width is 996 and the height is 996/16*9 = 62*9 = 558,
        // because integer division truncates first.
        int height = (ElteTixAppliction.getInstance().screenWidth - DensityUtil.dip2px(context, 28)) / 16 * 9;
        int width = ElteTixAppliction.getInstance().screenWidth - DensityUtil.dip2px(context, 28);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        holder.cover.setLayoutParams(params);
        ImageLoadUtils.displayPlaceholder(holder.cover, video.cover_image);

        holder.title.setText(video.title);
        holder.clicks.setText(video.click_count);
        holder.time.setText(video.source + " · " + TimeFormatUtils.formatSmartTime(video.create_time));
        // Tags come from the label split on single spaces, and only the first two are shown, each
        // prefixed with #. For example, "car suv" shows "#car" and "#suv".
        if (!TextUtils.isEmpty(video.label)) {
            holder.firstTag.setVisibility(View.VISIBLE);
            final String[] tag = video.label.split(" ");
            final String firstContent = tag[0];
            holder.firstTag.setText("#" + tag[0]);

            if (tag.length > 1) {
                final String secondTagContent = tag[1];
                holder.secondTag.setVisibility(View.VISIBLE);
                holder.secondTag.setText("#" + tag[1]);
                holder.secondTag.setOnClickListener(new TagClickListener(this, secondTagContent));
            } else {
                // Hidden explicitly because a recycled row may still show a previous video's
                // second tag.
                holder.secondTag.setVisibility(View.GONE);
            }

            holder.firstTag.setOnClickListener(new LabelClickListener(this, firstContent));
        } else {
            holder.firstTag.setVisibility(View.GONE);
            holder.secondTag.setVisibility(View.GONE);
        }

        // convertView 跳转到视频详情界面
        convertView.setOnClickListener(new VideoClickListener(this, video));

        return convertView;
    }

    static class ViewHolder {
        ImageView cover;
        TextView title;
        TextView firstTag;
        TextView secondTag;
        TextView clicks;
        TextView time;
    }
}
