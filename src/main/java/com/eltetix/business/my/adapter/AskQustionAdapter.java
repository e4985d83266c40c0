/*
 * Binds question items to recycled discussion-style rows showing title, chexi_tag and three
 * counters, and opens QuestionDetailActivity with the item's id when a row is tapped. Rows come
 * straight from the caller's list, so changes appear after the caller edits that list and calls
 * notifyDataSetChanged.
 */
package com.eltetix.business.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.business.recommend.community.QuestionDetailActivity;
import com.eltetix.entity.AskListItemBean;

import java.util.ArrayList;
import java.util.List;

public class AskQustionAdapter extends BaseAdapter {
    private List<AskListItemBean> data = new ArrayList<>();
    private Context mContext;

    /**
     * Keeps the caller's list reference; the initial ArrayList is replaced here.
     */
    public AskQustionAdapter(Context mContext, List<AskListItemBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public AskListItemBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AskHolder holder;
        // A new row is inflated and its views cached in a holder stored as the tag; recycled rows
        // reuse that holder.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.communicaton_discussion_list_item, null);
            holder = new AskHolder();
            holder.tvTitleDes = (TextView) convertView.findViewById(R.id.tv_discussion_title_des);
            holder.tvDesFrom = (TextView) convertView.findViewById(R.id.tv_discussion_from);
            holder.tvAnserCount = (TextView) convertView.findViewById(R.id.tv_answer_count);
            holder.tvCommentCount = (TextView) convertView.findViewById(R.id.tv_comment_count);
            holder.tvFavCount = (TextView) convertView.findViewById(R.id.tv_fav_count);
            convertView.setTag(holder);
        } else {
            holder = (AskHolder) convertView.getTag();
        }
        final AskListItemBean info = getItem(position);
        holder.tvTitleDes.setText(info.title);
        holder.tvDesFrom.setText(info.chexi_tag);
        // Appending "" turns each count into text; an int argument would select the setText
        // overload that takes a string resource id.
        holder.tvAnserCount.setText(info.jubao_count + "");
        holder.tvCommentCount.setText(info.comment_count + "");
        holder.tvFavCount.setText(info.shoucang_count + "");

        // The whole row is the tap target, and the listener is replaced on each bind so a recycled
        // row opens its current item's id, not the bid that AskAdapter's question click uses.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, QuestionDetailActivity.class);
                intent.putExtra("id", info.id);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    private class AskHolder {
        TextView tvTitleDes;
        TextView tvDesFrom;
        TextView tvAnserCount;
        TextView tvCommentCount;
        TextView tvFavCount;
    }
}
