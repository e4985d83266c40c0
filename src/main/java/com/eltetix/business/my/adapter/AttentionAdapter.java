/*
 * Lists followed users with an avatar, a name, a description and a follow-status button, using
 * BaseAdapter recycling with a holder kept in the view's tag. getView maps each
 * AttentionBean.status to the button's visibility, icon, label and colour. It then wires two
 * listeners: one on the status button, which hands the position and the holder's icon and text
 * views to an externally set OnItemActionListener, and one on the whole row, which opens that
 * user's profile. The adapter itself never changes a status or any item data.
 */
package com.eltetix.business.my.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.AttentionBean;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我关注的、相互关注、关注我的
 */
public class AttentionAdapter extends BaseAdapter {
    private List<AttentionBean> items = new ArrayList<>();
    Context context;
    OnItemActionListener listener;

    /**
     * Gets the row position plus that row's status icon and text views; these belong to a recycled
     * row, so after scrolling they may show a different item.
     */
    public interface OnItemActionListener {
        void onItemAction(int position, ImageView statusIcon, TextView statusText);
    }

    public AttentionAdapter(Context context, List<AttentionBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AttentionBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AttentionViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.attention_list_item, null);
            holder = new AttentionViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_attention_pic);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_attention_name);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_attention_des);
            holder.statusLayout = (LinearLayout) convertView.findViewById(R.id.ll_is_attention);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_is_attention);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_is_attention);
            convertView.setTag(holder);
        } else {
            holder = (AttentionViewHolder) convertView.getTag();
        }

        AttentionBean item = getItem(position);
        ImageLoadUtils.displayAvatar(holder.image, item.focus_head);
        holder.nameView.setText(item.focus_name);
        holder.descView.setText(item.follow_info);

        //status 0：未关注  1：关注  2:相互关注
        int status = item.status;
        // Any status outside 0, 1 and -1 lands in the final branch, so 2 and also unexpected codes
        // such as 3 show the mutual-follow state, while -1 hides the button entirely.
        if (status == 0) {
            // Each visible branch sets visibility again because the row may be recycled from an
            // item whose button was hidden by status -1.
            holder.statusLayout.setVisibility(View.VISIBLE);
            holder.statusIcon.setBackgroundResource(R.drawable.icon_attention);
            holder.statusText.setText("关注");
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.red_check));
        } else if (status == 1) {
            holder.statusLayout.setVisibility(View.VISIBLE);
            holder.statusIcon.setBackgroundResource(R.drawable.icon_no_followed);
            holder.statusText.setText("已关注");
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
        } else if (status == -1) {
            holder.statusLayout.setVisibility(View.GONE);
        } else {
             holder.statusLayout.setVisibility(View.VISIBLE);
            holder.statusIcon.setBackgroundResource(R.drawable.icon_followed2);
            holder.statusText.setText("已相互关注");
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
        }

        // A new listener is attached on every bind so that a recycled button reports this row's
        // position, not the position it was first created for.
        holder.statusLayout.setOnClickListener(new AttentionButtonClickListener(this, position, holder));

        // The row listener captures the bean, so a tap opens the profile shown in this row.
        convertView.setOnClickListener(new AttentionItemClickListener(this, item));
        return convertView;
    }

    /**
     * Can be set or replaced at any time. Rows bound earlier see the change because the button
     * listener reads this field at click time, and while it is null a button tap does nothing.
     */
    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }


    class AttentionViewHolder {
        ImageView image;
        TextView nameView;
        TextView descView;
        LinearLayout statusLayout;
        TextView statusText;
        ImageView statusIcon;
    }
}
