/*
 * Renders the answers to a question: avatar, nick, HTML-stripped content, a badge chosen by flag,
 * like and comment counts, and a formatted creation time. A section header appears above the first
 * answer with flag 2 (invited), the first with flag 1 (hot) and the first with flag 0 (latest).
 * Each of these is found by a linear scan over the whole list on every bind. Row taps go to the
 * AnswerListener with the row position, leaving navigation to the caller. Views are recycled
 * through a NewsAllHolder kept in the row's tag.
 */
package com.eltetix.business.recommend.community;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.AnswerBeen;
import com.eltetix.util.HtmlStripper;
import com.eltetix.util.TimeUtil;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.List;

public class QuestionAnswerAdapter extends BaseAdapter {
    private List<AnswerBeen> data;
    private Context mContext;
    /**
     * Called from every row click and dereferenced without a null check, so it must be non-null
     * whenever rows can be tapped.
     */
    private AnswerListener listener;

    public QuestionAnswerAdapter(Context mContext, List<AnswerBeen> data,
                                 AnswerListener listener) {
        this.mContext = mContext;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data != null && position >= 0 ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NewsAllHolder holder = new NewsAllHolder();
        // View lookups happen only for newly inflated rows; for a recycled row, the holder from
        // its tag replaces the one built above.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_question_answer, parent, false);
            holder.typeLayout = (RelativeLayout) convertView.findViewById(R.id.item_question_answer_type_ll);
            holder.typeMsg = (TextView) convertView.findViewById(R.id.item_question_answer_type_msg);
            holder.name = (TextView) convertView.findViewById(R.id.item_question_answer_name);
            holder.content = (TextView) convertView.findViewById(R.id.item_question_answer_content);
            holder.image = (ImageView) convertView.findViewById(R.id.item_question_answer_head);
            holder.flag = (TextView) convertView.findViewById(R.id.item_question_answer_type);
            holder.num = (TextView) convertView.findViewById(R.id.item_question_answer_num);
            holder.zan = (TextView) convertView.findViewById(R.id.item_question_answer_zan);
            holder.comment = (TextView) convertView.findViewById(R.id.item_question_answer_comment);
            holder.time = (TextView) convertView.findViewById(R.id.item_question_answer_time);
            holder.jiange = convertView.findViewById(R.id.item_question_answer_type_jiange);
            convertView.setTag(holder);
        } else {
            holder = (NewsAllHolder) convertView.getTag();
        }
        // Indexing directly is fine because getCount returns 0 for a null list, so no row is
        // requested in that case.
        AnswerBeen been = data.get(position);
        ImageLoadUtils.displayAvatar(holder.image, been.u_head);
        holder.name.setText(been.u_nick);
        holder.content.setText(HtmlStripper.stripHtml(been.content));
        // Every branch sets visibility, so a recycled row never keeps a badge from its previous
        // item. Flags other than 1 and 2, including 0, hide the badge.
        switch (been.flag) {
            case 1:
                holder.flag.setVisibility(View.VISIBLE);
                holder.flag.setText("热门");
                holder.flag.setTextColor(ContextCompat.getColor(mContext, R.color.red_check));
                holder.flag.setBackgroundResource(R.drawable.red_box_background);
                break;
            case 2:
                holder.flag.setVisibility(View.VISIBLE);
                holder.flag.setText("受邀");
                holder.flag.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.flag.setBackgroundResource(R.drawable.red_yq_box_background);
                break;
            default:
                holder.flag.setVisibility(View.GONE);
                break;
        }
        // Cleared on each bind so a recycled row shows no stale text.
        holder.num.setText("");
        holder.zan.setText(been.zan_count);
        holder.comment.setText(been.comment_count);
        holder.time.setText(TimeUtil.timeToAdviserTimeString(been.create_time));

        // Each scan returns -1 when no answer has its flag, and -1 matches no row. Because a row
        // has only one flag, at most one branch can match. Example: flags [2, 2, 1, 0, 0] put the
        // invited header on row 0, the hot header on row 2 and the latest header on row 3; rows 1
        // and 4 get none. If flags are interleaved, only the first row of each flag gets a header.
        if (getPositionForSectionSY() == position) {
            holder.jiange.setVisibility(View.VISIBLE);
            holder.typeLayout.setVisibility(View.VISIBLE);
            holder.typeMsg.setText("被邀请的回答");
        } else if (getPositionForSectionHot() == position) {
            holder.jiange.setVisibility(View.VISIBLE);
            holder.typeLayout.setVisibility(View.VISIBLE);
            holder.typeMsg.setText("热门回答");
        } else if (getPositionForSection() == position) {
            holder.jiange.setVisibility(View.VISIBLE);
            holder.typeLayout.setVisibility(View.VISIBLE);
            holder.typeMsg.setText("最新回答");
        } else {
            // Hiding both views here stops a recycled row from keeping a header from the position
            // it showed before.
            holder.typeLayout.setVisibility(View.GONE);
            holder.jiange.setVisibility(View.GONE);
        }
        // Runs after the header logic, so the first row keeps its header but loses the jiange
        // view; row 0 in the example above is one such case.
        if (position == 0) {
            holder.jiange.setVisibility(View.GONE);
        }

        // Reattached on each bind so the callback reports the position currently bound to this
        // recycled view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.answerDetail(position);
            }
        });
        return convertView;
    }


    /**
     * 获取热门回答的第一个下标
     */
    public int getPositionForSectionHot() {
        // Stops at the first flag-1 answer. The loop is bounded by getCount, so a null or empty
        // list returns -1 at once.
        for (int i = 0; i < getCount(); i++) {
            if (data.get(i).flag == 1) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取被邀请回答的第一个下标
     */
    public int getPositionForSectionSY() {
        // Same scan as the hot lookup, but matching flag 2.
        for (int i = 0; i < getCount(); i++) {
            if (data.get(i).flag == 2) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取最新回答的第一个下标
     */
    public int getPositionForSection() {
        // Matches only flag 0, so answers carrying any flag other than 0, 1 or 2 never receive a
        // header.
        for (int i = 0; i < getCount(); i++) {
            int section = data.get(i).flag;
            if (section == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * answerDetail receives the tapped row's adapter position, which indexes the same list passed
     * to the constructor.
     */
    public interface AnswerListener {
        void answerDetail(int position);
    }

    private static class NewsAllHolder {
        TextView name, num, content, flag, zan, comment, time, typeMsg;
        ImageView image;
        RelativeLayout typeLayout;
        View jiange;
    }
}
