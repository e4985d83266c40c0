/*
 * Binds AskListItemBean records into RecyclerView rows from the ask_list_item layout, the same
 * layout AskListAdapter uses, and also fills the source tag, comment count and answer count.
 * onCreateViewHolder inflates a row, and AskRecyclerViewHolder caches its child views.
 * onBindViewHolder clears those views, refills them, and attaches three listeners. Each listener
 * reads the package-private context and items fields directly and looks up its item by the
 * position given at bind time.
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
import com.eltetix.entity.AskListItemBean;
import com.eltetix.util.HtmlStripper;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提问列表Adapter
 */
public class AskRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<AskListItemBean> items = new ArrayList<>();
    private String keyword;
    private View inflatedView;

    public AskRecyclerAdapter(Context context, List<AskListItemBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with attachToRoot false takes only layout params from the parent, because
        // RecyclerView adds the row itself.
        inflatedView = LayoutInflater.from(context).inflate(R.layout.ask_list_item, parent, false);
        AskRecyclerViewHolder vh = new AskRecyclerViewHolder(inflatedView);
        return vh;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Any exception while filling these fields is caught and ignored, so the flag and
        // listeners are still set. The fields are cleared first so a row never keeps the
        // previous item's data.
        AskRecyclerViewHolder holder = (AskRecyclerViewHolder) viewHolder;
        holder.des.setText("");
        holder.pic.setImageDrawable(null);
        holder.name.setText("");
        holder.aboutDes.setText("");
        holder.sourceText.setText("");
        holder.commentCount.setText("");
        holder.answerCount.setText("");
        try {
            ((AskRecyclerViewHolder) viewHolder).des.setText(HtmlStripper.stripHtml(items.get(position).content));
            // The image was cleared with setImageDrawable(null) above, so the row starts without
            // the previous item's avatar before displayAvatar runs.
            ImageLoadUtils.displayAvatar(((AskRecyclerViewHolder) viewHolder).pic, items.get(position).u_head);
            ((AskRecyclerViewHolder) viewHolder).name.setText(items.get(position).u_nick);
            ((AskRecyclerViewHolder) viewHolder).aboutDes.setText(items.get(position).title);
            ((AskRecyclerViewHolder) viewHolder).sourceText.setText("#" + items.get(position).chexi_tag);
            ((AskRecyclerViewHolder) viewHolder).commentCount.setText(items.get(position).comment_count + "");
            ((AskRecyclerViewHolder) viewHolder).answerCount.setText(items.get(position).answer_count + "");
        } catch (Exception e) {}
        // When both conditions hold, 受邀 replaces 热门 because it is set second. With neither
        // condition the flag is hidden, so recycled rows never keep a stale label.
        if (items.get(position).hot || items.get(position).invite_answer_flag == 1) {
            ((AskRecyclerViewHolder) viewHolder).flagView.setVisibility(View.VISIBLE);
            if (items.get(position).hot) {
                ((AskRecyclerViewHolder) viewHolder).flagView.setText("热门");
            }
            if (items.get(position).invite_answer_flag == 1) {
                ((AskRecyclerViewHolder) viewHolder).flagView.setText("受邀");
            }
        } else {
            ((AskRecyclerViewHolder) viewHolder).flagView.setVisibility(View.GONE);
        }

        // Each listener stores the bind-time position and reads items at that index when clicked.
        AskRecyclerViewHolder askViewHolder = (AskRecyclerViewHolder) viewHolder;
        askViewHolder.questionDes.setOnClickListener(
                new AskQuestionClickListener(this, position));

        askViewHolder.answerDes.setOnClickListener(
                new AskAnswerClickListener(this, position));
        // The tag listener sends the raw chexi_tag without the "#" that sourceText shows, so a tag
        // "A" is shown as "#A" but sent as "A".
        askViewHolder.sourceText.setOnClickListener(
                new TagSortClickListener(this, position));
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    /**
     * Caches the ten child views of a row once, when the holder is created.
     */
    private class AskRecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView pic;
        TextView name;
        TextView des;
        TextView aboutDes;
        TextView flagView;
        LinearLayout questionDes;// 问题描述
        LinearLayout answerDes;
        TextView sourceText;// 车系标签
        TextView commentCount;// 讨论数
        TextView answerCount;// 回答数


        public AskRecyclerViewHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.iv_ask_pic);
            name = (TextView) itemView.findViewById(R.id.tv_ask_name);
            des = (TextView) itemView.findViewById(R.id.tv_ask_des);
            aboutDes = (TextView) itemView.findViewById(R.id.tv_ask_about_des);
            flagView = (TextView) itemView.findViewById(R.id.item_ask_item_flag);
            questionDes = (LinearLayout) itemView.findViewById(R.id.ll_question_des);
            answerDes = (LinearLayout) itemView.findViewById(R.id.ll_answer_des);
            sourceText = (TextView) itemView.findViewById(R.id.tv_ask_from);
            commentCount = (TextView) itemView.findViewById(R.id.tv_ask_commucicaton_count);
            answerCount = (TextView) itemView.findViewById(R.id.tv_ask_answer);
        }
    }


}
