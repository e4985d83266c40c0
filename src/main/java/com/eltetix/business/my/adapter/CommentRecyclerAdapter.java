/*
 * RecyclerView version of the comment list. onCreateViewHolder inflates comment_list_item and
 * wraps it in a holder that looks up its child views once, and onBindViewHolder fills them from
 * the CommentListBean at the bound position. Every row shows the constructor's avatar and name,
 * with timestamps relative to the time set through setReferenceTime. The comment type toggles the
 * time-and-source bar. A row tap goes to CommentTypeClickListener and a top-section tap goes to
 * CommentRecyclerClickListener; both get this adapter and the position.
 */
package com.eltetix.business.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.CommentListBean;
import com.eltetix.util.TimeFormatUtils;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentRecyclerAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-private, like context, so the click listeners can look up the tapped comment by
     * position. The constructor stores the caller's list reference here.
     */
    List<CommentListBean> comments = new ArrayList<CommentListBean>();
    Context context;
    private String picUrl, name, referenceTime;

    /**
     * Holds only the most recently inflated row, since each holder keeps its own view.
     */
    private View itemView;

    public CommentRecyclerAdapter(Context context,
                                  List<CommentListBean> comments, String picUrl, String name) {
        this.context = context;
        this.comments = comments;
        this.picUrl = picUrl;
        this.name = name;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        // Passing parent with attachToRoot false takes the layout parameters from the RecyclerView
        // while leaving attachment to it.
        itemView = LayoutInflater.from(context).inflate(
                R.layout.comment_list_item, parent, false);

        return new CommentRecyclerViewHolder(itemView);
    }

    /**
     * referenceTime is null until this runs, and onBindViewHolder passes it as is to
     * TimeFormatUtils.formatRelativeTime, so set it before binding.
     */
    public void setReferenceTime(String time) {
        this.referenceTime = time;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                                 final int position) {
        final CommentRecyclerViewHolder holder = (CommentRecyclerViewHolder) viewHolder;
        holder.aboutDescView.setText(comments.get(position).been_content);
        holder.descView.setText(comments.get(position).content);
        holder.nameView.setText(name);
        ImageLoadUtils.displayAvatar(holder.picView, this.picUrl);

        holder.desFromView.setText(comments.get(position).source);
        holder.createTimeView.setText("▪ "
                + TimeFormatUtils.formatRelativeTime(referenceTime,
                comments.get(position).screate_time));
        holder.timeView.setText(TimeFormatUtils.formatRelativeTime(referenceTime,
                comments.get(position).create_time));

        // 按类型显示或隐藏时间来源栏
        switch (comments.get(position).type) {
            case 0:
            case 2:
                holder.timeFromLayout.setVisibility(View.VISIBLE);
                holder.desFromView.setText(comments.get(position).source);
                holder.createTimeView.setText("▪ "
                        + TimeFormatUtils.formatRelativeTime(referenceTime,
                        comments.get(position).screate_time));
                break;
            case 1:
                holder.timeFromLayout.setVisibility(View.VISIBLE);
                holder.desFromView.setText(comments.get(position).source);
                break;
            // Types 3 to 9 hide the bar. Any type outside 0 to 9 leaves the visibility from the
            // row's previous binding.
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                holder.timeFromLayout.setVisibility(View.GONE);
                break;
        }

        // Both listeners keep the position, not the bean, and read comments when clicked. The list
        // must still hold the intended comment at that index when the row is tapped.
        holder.itemView.setOnClickListener(new CommentTypeClickListener(this, position));

        holder.topLayout.setOnClickListener(new CommentRecyclerClickListener(this, position));
    }

    /**
     * Looks up every child view once in the constructor so that binding only sets content.
     */
    private class CommentRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView nameView, createTimeView, descView, aboutDescView, timeView,
                desFromView;
        ImageView picView;
        LinearLayout topLayout, timeFromLayout;

        public CommentRecyclerViewHolder(View ItemView) {
            super(ItemView);

            picView = (ImageView) ItemView.findViewById(R.id.iv_comment_pic);
            nameView = (TextView) ItemView.findViewById(R.id.tv_comment_name);
            descView = (TextView) ItemView.findViewById(R.id.tv_comment_des);
            aboutDescView = (TextView) ItemView
                    .findViewById(R.id.tv_comment_about_des);
            createTimeView = (TextView) ItemView
                    .findViewById(R.id.tv_comment_creat_time);
            timeView = (TextView) ItemView.findViewById(R.id.tv_comment_time);
            desFromView = (TextView) ItemView
                    .findViewById(R.id.tv_comment_des_from);
            topLayout = (LinearLayout) ItemView
                    .findViewById(R.id.ll_comment_top);
            timeFromLayout = (LinearLayout) ItemView
                    .findViewById(R.id.ll_time_from);

        }

    }
}
