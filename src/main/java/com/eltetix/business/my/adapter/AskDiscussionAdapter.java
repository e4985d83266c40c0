/*
 * Feeds a RecyclerView with question rows from a caller-supplied list of AskListItemBean.
 * onCreateViewHolder inflates one row and caches its five TextViews in the holder.
 * onBindViewHolder fills those views from the item at the bound position and attaches two click
 * listeners, each holding this adapter and that position. Those listeners read the adapter's
 * package-visible items and context fields when tapped, so the list must still cover the position
 * when a click arrives.
 */
package com.eltetix.business.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.AskListItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡问问题Adapter
 */
public class AskDiscussionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shares its row layout and view ids with AskQuestionListAdapter.
     */
    List<AskListItemBean> items = new ArrayList<>();
    private View itemView;

    Context context;

    /**
     * The list is kept by reference rather than copied, so later changes made by the caller show
     * up once the RecyclerView rebinds; a null list makes getItemCount throw.
     */
    public AskDiscussionAdapter(Context context, List<AskListItemBean> discussionBeen) {
        this.context = context;
        this.items = discussionBeen;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.communicaton_discussion_list_item, parent, false);
        return new AskDiscussionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AskDiscussionViewHolder discussionViewHolder = (AskDiscussionViewHolder) holder;
        discussionViewHolder.titleView.setText(items.get(position).title);

        // The tag is shown with a leading hash, so a chexi_tag of X reads as #X, while the tag
        // click sends the raw value without the hash.
        discussionViewHolder.fromView.setText("#" + items.get(position).chexi_tag);
        // Counts are turned into text by appending them to an empty string; passing an int
        // straight to setText would treat it as a string resource id.
        discussionViewHolder.answerCountView.setText("" + items.get(position).jubao_count);
        discussionViewHolder.commentCountView.setText("" + items.get(position).comment_count);
        discussionViewHolder.favCountView.setText("" + items.get(position).shoucang_count);
        // Both listeners capture the position at bind time, so if items are inserted or removed
        // without a rebind, a click reads whatever item now sits at that index.
        discussionViewHolder.itemView.setOnClickListener(new AskDiscussionClickListener(this, position));
        discussionViewHolder.fromView.setOnClickListener(new ChexiTagClickListener(this, position));
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private class AskDiscussionViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView fromView;
        TextView answerCountView;
        TextView commentCountView;
        TextView favCountView;

        public AskDiscussionViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_discussion_title_des);
            fromView = (TextView) itemView.findViewById(R.id.tv_discussion_from);
            answerCountView = (TextView) itemView.findViewById(R.id.tv_answer_count);
            commentCountView = (TextView) itemView.findViewById(R.id.tv_comment_count);
            favCountView = (TextView) itemView.findViewById(R.id.tv_fav_count);

        }
    }
}
