/*
 * Backs an AdapterView with the same question rows as AskDiscussionAdapter, using the BaseAdapter
 * recycling pattern. getView inflates the row only when no recycled view is passed in, and stores
 * the five TextViews in a holder kept as the view's tag. Later calls reuse that holder from the
 * tag. Every call then refills the texts and replaces the row's click listener with one bound to
 * the current bean, so a recycled row never opens the question it showed before.
 */
package com.eltetix.business.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.AskListItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的提问
 */

public class AskQuestionListAdapter extends BaseAdapter {
    private List<AskListItemBean> items = new ArrayList<>();
    Context context;

    public AskQuestionListAdapter(Context context, List<AskListItemBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AskListItemBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AskQuestionListAdapter.AskListViewHolder holder;
        if (convertView == null) {
            // With a null parent, the layout params on the root of the row XML are not applied.
            convertView = View.inflate(context, R.layout.communicaton_discussion_list_item, null);
            holder = new AskQuestionListAdapter.AskListViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_discussion_title_des);
            holder.from = (TextView) convertView.findViewById(R.id.tv_discussion_from);
            holder.answerCount = (TextView) convertView.findViewById(R.id.tv_answer_count);
            holder.commentCount = (TextView) convertView.findViewById(R.id.tv_comment_count);
            holder.favCount = (TextView) convertView.findViewById(R.id.tv_fav_count);

            convertView.setTag(holder);
        } else {
            holder = (AskQuestionListAdapter.AskListViewHolder) convertView.getTag();
        }

        final AskListItemBean item = getItem(position);
        holder.title.setText(item.title);
        // Here the tag is shown as is, without the hash prefix that AskDiscussionAdapter adds.
        holder.from.setText(item.chexi_tag);
        holder.answerCount.setText("" + item.jubao_count);
        holder.commentCount.setText("" + item.comment_count);
        holder.favCount.setText("" + item.shoucang_count);

        convertView.setOnClickListener(new AskListItemClickListener(this, item));

        return convertView;
    }

    private class AskListViewHolder {
        TextView title;
        TextView from;
        TextView answerCount;
        TextView commentCount;
        TextView favCount;
    }
}
