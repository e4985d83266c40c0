/*
 * Renders the comments nested inside a communicate search row. Each SearchCommentBeen becomes one
 * row showing the author's avatar and nick, the author's answered count, the content stripped of
 * HTML by HtmlStripper, and a badge chosen by comment_type. getView caches child views in a
 * HolderView tagged onto each inflated row and reuses them when the ListView recycles that row.
 */
package com.eltetix.business.search;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.SearchCommentBeen;
import com.eltetix.util.HtmlStripper;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.List;

/**
 * SearchAdapter creates a new instance on each communicate bind, passing that item's commentList.
 */
public class SearchCommunicateAdapter extends BaseAdapter {

    private Context mContext;
    private List<SearchCommentBeen> data;

    public SearchCommunicateAdapter(Context mContext, List<SearchCommentBeen> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null comment list shows no rows.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or a negative position.
        return data != null && position >= 0 ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is made on every call, but it is replaced by the tagged one when
        // convertView is reused.
        HolderView holder = new HolderView();
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_communicate_item, parent, false);
            holder.head = (ImageView) convertView.findViewById(R.id.item_search_communicate_item_head);
            holder.name = (TextView) convertView.findViewById(R.id.item_search_communicate_item_name);
            holder.question = (TextView) convertView.findViewById(R.id.item_search_communicate_item_question);
            holder.flag = (TextView) convertView.findViewById(R.id.item_search_communicate_item_flag);
            holder.content = (TextView) convertView.findViewById(R.id.item_search_communicate_item_content);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        final SearchCommentBeen been = data.get(position);
        ImageLoadUtils.displayAvatar(holder.head, been.u_head);
        holder.name.setText(been.u_nick);
        // answered_count is placed between a fixed prefix and a fixed suffix.
        holder.question.setText("已回答" + been.answered_count + "个问题");
        holder.content.setText(HtmlStripper.stripHtml(been.content));
        // Type 0 hides the badge, while 1 and 2 show it with their own background, fixed text and
        // text color.
        switch (been.comment_type) {
            case 0:
                holder.flag.setVisibility(View.GONE);
                break;
            case 1:
                holder.flag.setVisibility(View.VISIBLE);
                holder.flag.setBackgroundResource(R.drawable.red_yq_box_background);
                holder.flag.setText("受邀");
                holder.flag.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                break;
            case 2:
                holder.flag.setVisibility(View.VISIBLE);
                holder.flag.setBackgroundResource(R.drawable.red_yq_hot_box_background);
                holder.flag.setText("热门");
                holder.flag.setTextColor(ContextCompat.getColor(mContext,R.color.red_check));
                break;
        }
        return convertView;
    }

    /**
     * Cached child views of one comment row.
     */
    private static class HolderView {
        ImageView head;
        TextView name;
        TextView question;
        TextView flag;
        TextView content;
    }

}
