/*
 * Supplies ListView rows for community questions. Each row shows the title, an optional chexi_tag
 * label and three counts, plus an answer preview when the item has an answer with a nonzero uid.
 * getView reuses row views through a holder stored as the view tag, fills them from the
 * CommunityBeen at the position, and wires four click listeners. The answer, question and comment
 * listeners keep only this adapter and the position and read communities when clicked, so the list
 * must still match the rows at that time. The tag listener keeps the item itself.
 */
package com.eltetix.business.recommend;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.CommunityBeen;
import com.eltetix.util.HtmlStripper;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.List;

public class CommunityListAdapter extends BaseAdapter {

    /**
     * Package-visible so the click listeners in this package can start activities from it and read
     * communities.
     */
    Context context;
    List<CommunityBeen> communities;

    public CommunityListAdapter(Context context, List<CommunityBeen> communities) {
        this.context = context;
        this.communities = communities;
    }

    /**
     * A null list counts as empty, so the ListView shows no rows instead of failing.
     */
    @Override
    public int getCount() {
        if (communities != null) {
            return communities.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // A null list or a negative position yields null; a position past the end still throws
        // from List.get.
        if (communities != null && position >= 0) {
            return communities.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommunityViewHolder holder = new CommunityViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_communicate_item, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_recommend_communicate_item_title);
            holder.carView = (TextView) convertView.findViewById(R.id.item_recommend_communicate_item_car);
            holder.answerCountView = (TextView) convertView.findViewById(R.id.item_recommend_communicate_item_num);
            holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.item_recommend_communicate_item_comment_ll);
            holder.commentCountView = (TextView) convertView.findViewById(R.id.item_recommend_communicate_item_comment);
            holder.starCountView = (TextView) convertView.findViewById(R.id.item_recommend_communicate_item_star);
            holder.headImage = (ImageView) convertView.findViewById(R.id.item_recommend_communicate_item_head);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_recommend_communicate_item_name);
            holder.questionView = (TextView) convertView.findViewById(R.id.item_recommend_communicate_item_question);
            holder.flagView = (TextView) convertView.findViewById(R.id.item_recommend_communicate_item_flag);
            holder.contentView = (TextView) convertView.findViewById(R.id.item_recommend_communicate_item_content);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_recommend_communicate_item_ll);
            holder.answerLine = convertView.findViewById(R.id.item_recommend_communicate_item_answer_line);
            holder.answerLayout = (RelativeLayout) convertView.findViewById(R.id.item_recommend_communicate_item_answer_ll);
            // Storing the holder as the tag lets later calls with this convertView skip every
            // findViewById lookup.
            convertView.setTag(holder);
        } else {
            holder = (CommunityViewHolder) convertView.getTag();
        }

        CommunityBeen community = communities.get(position);

        holder.titleView.setText(community.title);
        // INVISIBLE rather than GONE keeps the tag's space, so the row layout is the same with or
        // without it. For example, a chexi_tag of "X" shows as "#X".
        if (!TextUtils.isEmpty(community.chexi_tag)) {
            holder.carView.setVisibility(View.VISIBLE);
            holder.carView.setText("#" + community.chexi_tag);
        } else {
            holder.carView.setVisibility(View.INVISIBLE);
        }
        holder.answerCountView.setText(community.answer_count);
        holder.commentCountView.setText(community.comment_count);
        holder.starCountView.setText(community.shoucang_count);

        // A missing answer, or one with uid 0, hides both the divider and the answer block.
        // Visibility is set in both branches because the row view may be recycled.
        if (community.answer != null && community.answer.uid != 0) {
            holder.answerLine.setVisibility(View.VISIBLE);
            holder.answerLayout.setVisibility(View.VISIBLE);

            ImageLoadUtils.displayAvatar(holder.headImage, community.answer.u_head);
            holder.nameView.setText(community.answer.u_nick);
            holder.questionView.setText(community.answer.answer_total);
            // Answer content goes through HtmlStripper.stripHtml before it is set on the text
            // view.
            holder.contentView.setText(HtmlStripper.stripHtml(community.answer.content));
            // A flag of 1 shows the badge with white text on red_yq_box_background. A flag of 0
            // hides it unless hot_flag is 1, which shows it with red_check text on
            // red_box_background. Both cases set text, color and background because one flagView
            // serves both.
            switch (community.answer.invite_answer_flag) {
                case 0:
                    holder.flagView.setVisibility(View.GONE);
                    if (community.answer.hot_flag == 1) {
                        holder.flagView.setVisibility(View.VISIBLE);
                        holder.flagView.setText("热门");
                        holder.flagView.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                        holder.flagView.setBackgroundResource(R.drawable.red_box_background);
                    }
                    break;
                case 1:
                    holder.flagView.setVisibility(View.VISIBLE);
                    holder.flagView.setText("受邀");
                    holder.flagView.setBackgroundResource(R.drawable.red_yq_box_background);
                    holder.flagView.setTextColor(ContextCompat.getColor(context, R.color.white));
                    break;
            }
        } else {
            holder.answerLine.setVisibility(View.GONE);
            holder.answerLayout.setVisibility(View.GONE);
        }

        // Listeners are replaced on every call, so a recycled row never keeps the previous item's
        // position or CommunityBeen.
        holder.itemLayout.setOnClickListener(new QuestionClickListener(this, position));
        holder.answerLayout.setOnClickListener(new AnswerClickListener(this, position));
        holder.commentLayout.setOnClickListener(new CommentClickListener(this, position));
        holder.carView.setOnClickListener(new TagClickListener(this, community));
        return convertView;
    }

    /**
     * Static nested, so holders keep no reference to the adapter; its fields are filled once when
     * a row view is inflated.
     */
    private static class CommunityViewHolder {
        TextView titleView;
        TextView carView;
        TextView answerCountView;
        LinearLayout commentLayout;
        TextView commentCountView;
        TextView starCountView;
        ImageView headImage;
        TextView nameView;
        TextView questionView;
        TextView flagView;
        TextView contentView;
        LinearLayout itemLayout;
        View answerLine;
        RelativeLayout answerLayout;
    }
}
