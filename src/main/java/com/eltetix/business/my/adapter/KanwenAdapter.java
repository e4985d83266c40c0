/*
 * Binds a list of submitted articles to a RecyclerView, one row per item, showing the title,
 * counts, relative time, cover image and a review-status badge. The author name and avatar come
 * from the constructor rather than from each item. The time text depends on the format set through
 * setTimeFormat, so that call should come before rows bind. Each bound row gets a
 * KanwenClickListener holding this adapter and the row's position, and the listener reads items
 * and context back from here when the row is tapped.
 */
package com.eltetix.business.my.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.AppraisalBean;
import com.eltetix.util.AppPreferences;
import com.eltetix.util.TimeFormatUtils;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的投稿adapter
 */
public class KanwenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every row in this list is the profile owner's submission. Name and avatar are the ones the
     * profile page hands over.
     */
    List<AppraisalBean> items = new ArrayList<>();
    /**
     * Used to inflate rows and resolve status colors, and by the click listener to start the
     * detail activity.
     */
    Context context;
    /**
     * Written each time a row is inflated, so it only ever holds the last view created.
     */
    private View lastView;
    private String head, nick;
    private String timeFormat;

    /**
     * The given list replaces the default ArrayList by reference, so later changes to the caller's
     * list appear here after a notify call.
     */
    public KanwenAdapter(Context context, List<AppraisalBean> appraisals, String head, String nick) {
        this.head = head; this.nick = nick;
        this.context = context;
        this.items = appraisals;
    }

    /**
     * Until this is called, timeFormat is null when rows are bound.
     */
    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        lastView = LayoutInflater.from(context).inflate(R.layout.kanwen_list_item, parent, false);
        return new AppraisalViewHolder(lastView);
    }

    @Override
    public int getItemCount() {
        // Reads the list's size directly, so a null list passed to the constructor throws here.
        return items.size();
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,  int position) {
        final AppraisalViewHolder appraisalViewHolder = (AppraisalViewHolder) holder;
        appraisalViewHolder.titleView.setText(items.get(position).title);
        // The profile owner's name for every row, not read from the item.
        appraisalViewHolder.nameView.setText(nick);
        // Appending "" passes text. An int would be taken as a string resource id.
        appraisalViewHolder.commentCountView.setText(items.get(position).comment_count + "");
        appraisalViewHolder.lookCountView.setText(items.get(position).click_count + "");
        appraisalViewHolder.timeView.setText(TimeFormatUtils.formatRelativeTime(timeFormat, items.get(position).create_time));
        ImageLoadUtils.displayAvatar(appraisalViewHolder.headView, head);
        // The cover uses the rounded variant with the value 10, while the author avatar above uses
        // the plain variant.
        ImageLoadUtils.displayRoundedAvatar(appraisalViewHolder.coverView, items.get(position).cover_image,10);
        //发布状态：   0：审核中    1:未通过   2:发布
        if(items.get(position).status == 0) {
            // Any status other than 0, 1 or 2 sets neither badge view, so a recycled holder keeps
            // the badge from the row it showed before.
            appraisalViewHolder.statusCircle.setBackgroundResource(R.drawable.yellow_circle_background);
            appraisalViewHolder.statusView.setText("审核中");
            appraisalViewHolder.statusView.setTextColor(ContextCompat.getColor(context, R.color.yellow_circle));
        } else if(items.get(position).status == 1) {
            appraisalViewHolder.statusCircle.setBackgroundResource(R.drawable.red_box_no_line_bg);
            appraisalViewHolder.statusView.setText("审核未通过");
            appraisalViewHolder.statusView.setTextColor(ContextCompat.getColor(context, R.color.red_check));
        } else if(items.get(position).status == 2) {
            appraisalViewHolder.statusCircle.setBackgroundResource(R.drawable.green_box_background);
            appraisalViewHolder.statusView.setText("已发布");
            appraisalViewHolder.statusView.setTextColor(ContextCompat.getColor(context, R.color.green_circle));
        }

        // Position is captured at bind time and read from items when clicked.
        appraisalViewHolder.itemView.setOnClickListener(new KanwenClickListener(this, position));
    }

    @Override
    public long getItemId(int pos) {
        // Every row reports id 0, whatever its position.
        return 0;
    }

    //卡文
    private class AppraisalViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView titleView;
        ImageView attentionIcon;
        TextView nameView;
        ImageView coverView;
        TextView commentCountView;
        TextView lookCountView;
        ImageView headView;
        ImageView statusCircle;
        TextView statusView;

        /**
         * Looks up each child view once per holder, so onBindViewHolder only sets values on cached
         * references.
         */
        public AppraisalViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tv_kanwen_time);
            titleView = (TextView) itemView.findViewById(R.id.tv_kanwen_title);
            attentionIcon = (ImageView) itemView.findViewById(R.id.iv_is_attention);
            nameView = (TextView) itemView.findViewById(R.id.tv_kanwen_name);
            coverView = (ImageView) itemView.findViewById(R.id.iv_kanwen_car_pic);
            commentCountView = (TextView) itemView.findViewById(R.id.tv_kanwen_comment_count);
            lookCountView = (TextView) itemView.findViewById(R.id.tv_kanwen_look_count);
            headView = (ImageView) itemView.findViewById(R.id.iv_kanwen_head);
            statusCircle = (ImageView) itemView.findViewById(R.id.iv_little_circle);
            statusView = (TextView) itemView.findViewById(R.id.tv_audit_state);
        }
    }
}
