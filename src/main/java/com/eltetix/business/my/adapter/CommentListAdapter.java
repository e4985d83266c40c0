/*
 * Backs a list of comments. Rows come from comment_list_item, with their child views cached in a
 * holder kept as the view tag, and each bind fills them from the CommentListBean at that position.
 * The avatar and name are the same on every row and are given once to the constructor. Both
 * timestamps are shown relative to a reference time the caller supplies through setReferenceTime.
 * The comment's type decides whether the time-and-source bar appears, and each bind attaches fresh
 * click listeners for the whole row and for its top section.
 */
package com.eltetix.business.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.CommentListBean;
import com.eltetix.util.TimeFormatUtils;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {

    private List<CommentListBean> comments = new ArrayList<CommentListBean>();
    /**
     * Package-private so the click listeners in this package can start activities with it.
     */
    Context context;
    /**
     * picUrl and name are shared by all rows. referenceTime stays null until setReferenceTime is
     * called and is passed as is to TimeFormatUtils.formatRelativeTime on every bind.
     */
    private String picUrl,name,referenceTime;

    public CommentListAdapter(Context context, List<CommentListBean> comments,String picUrl,String name) {
        this.context = context;
        this.comments = comments;
        this.picUrl = picUrl;
        this.name = name;
    }




    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public CommentListBean getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.comment_list_item, null);
            holder = new CommentViewHolder();
            holder.picView = (ImageView) convertView.findViewById(R.id.iv_comment_pic);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_comment_name);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_comment_des);
            holder.aboutDescView = (TextView) convertView.findViewById(R.id.tv_comment_about_des);
            holder.createTimeView = (TextView) convertView.findViewById(R.id.tv_comment_creat_time);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_comment_time);
            holder.desFromView = (TextView) convertView.findViewById(R.id.tv_comment_des_from);
            holder.topLayout = (LinearLayout) convertView.findViewById(R.id.ll_comment_top);
            holder.timeFromLayout = (LinearLayout) convertView.findViewById(R.id.ll_time_from);

            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        final CommentListBean item = getItem(position);// 根据position获取数据的实体

        holder.aboutDescView.setText(item.been_content);
        holder.descView.setText(item.content);
        holder.nameView.setText(name);
        ImageLoadUtils.displayAvatar(holder.picView, this.picUrl);

        holder.desFromView.setText(item.source);
        // The creation-time text gets a leading square bullet before the relative time of
        // screate_time, while timeView shows create_time.
        holder.createTimeView.setText("▪ " + TimeFormatUtils.formatRelativeTime(referenceTime, item.screate_time));
        holder.timeView.setText(TimeFormatUtils.formatRelativeTime(referenceTime, item.create_time));

        //按类型显示或隐藏时间来源栏
        switch (item.type) {
            case 0:
            case 2:
                holder.timeFromLayout.setVisibility(View.VISIBLE);
                holder.desFromView.setText(item.source);
                holder.createTimeView.setText("▪ " + TimeFormatUtils.formatRelativeTime(referenceTime, item.screate_time));
                break;
            // Type 1 shows the bar with its source but leaves the creation-time text as it was set
            // above.
            case 1:
                holder.timeFromLayout.setVisibility(View.VISIBLE);
                holder.desFromView.setText(item.source);
                break;
            // Types 3 to 9 hide the bar. A type outside 0 to 9 changes no visibility, so a
            // recycled row keeps the state of its previous item.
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

        // Both listeners capture the bean rather than the position, so each acts on the item bound
        // at that time.
        convertView.setOnClickListener(new CommentDetailClickListener(this, item));

        holder.topLayout.setOnClickListener(new PushCommentClickListener(this, item));



        return convertView;
    }

    private class CommentViewHolder {
        TextView nameView, createTimeView, descView, aboutDescView, timeView, desFromView;
        ImageView picView;
        LinearLayout topLayout, timeFromLayout;
    }

    /**
     * Call this before the list is shown or refreshed, because rows already on screen keep their
     * old text until they are bound again.
     */
    public void setReferenceTime(String time) {
        this.referenceTime = time;
    }

}
