/*
 * Binds a list of AnswerBeen items to answer rows for a ListView. Each row shows an avatar,
 * nickname, HTML-stripped content, counts, a formatted time and a badge chosen by the item's flag.
 * The first item of each flag value also gets a section header, found by linear scans over the
 * list, so a header marks where that flag's items begin. Row clicks go back to the owner through
 * AnswerActionListener.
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
import com.eltetix.util.TimeFormatUtils;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.List;

public class AnswerListAdapter extends BaseAdapter {
    /**
     * Package-private so AnswerItemClickListener can call it from a row click.
     */
    AnswerActionListener listener;
    private List<AnswerBeen> answers;
    private Context context;

    public interface AnswerActionListener {
        void onAnswerClick(int i);
    }

    private static class AnswerViewHolder {
        TextView comment;
        RelativeLayout container;
        TextView content;
        View divider;
        ImageView head;
        TextView name;
        TextView num;
        TextView time;
        TextView type;
        TextView typeMsg;
        TextView zan;

        private AnswerViewHolder() {
        }
    }

    public AnswerListAdapter(Context context, List<AnswerBeen> data, AnswerActionListener listener) {
        this.context = context;
        this.answers = data;
        this.listener = listener;
    }

    /**
     * Returns the index of the first answer with flag 1, or -1 when none has it. An empty or null
     * list also gives -1, because getCount returns 0 for null and the loop never reads the list.
     */
    public int getHotIndex() {
        int i = -1;
        int i2 = 0;
        while (true) {
            if (i2 >= getCount()) {
                break;
            } else if (this.answers.get(i2).flag == 1) {
                i = i2;
                break;
            } else {
                i2++;
            }
        }
        return i;
    }

    /**
     * Same first-match scan as getHotIndex, but for flag 2.
     */
    public int getInvitedAnswerIndex() {
        int i = -1;
        int i2 = 0;
        while (true) {
            if (i2 >= getCount()) {
                break;
            } else if (this.answers.get(i2).flag == 2) {
                i = i2;
                break;
            } else {
                i2++;
            }
        }
        return i;
    }

    @Override
    public int getCount() {
        if (this.answers != null) {
            return this.answers.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for a null list or a negative position; any other position goes
        // straight to List.get.
        if (this.answers == null || position < 0) {
            return null;
        }
        return this.answers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is made on each call, but a recycled row replaces it with the holder
        // stored in its tag.
        AnswerViewHolder holder = new AnswerViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_question_answer, parent, false);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.item_question_answer_type_ll);
            holder.typeMsg = (TextView) convertView.findViewById(R.id.item_question_answer_type_msg);
            holder.name = (TextView) convertView.findViewById(R.id.item_question_answer_name);
            holder.content = (TextView) convertView.findViewById(R.id.item_question_answer_content);
            holder.head = (ImageView) convertView.findViewById(R.id.item_question_answer_head);
            holder.type = (TextView) convertView.findViewById(R.id.item_question_answer_type);
            holder.num = (TextView) convertView.findViewById(R.id.item_question_answer_num);
            holder.zan = (TextView) convertView.findViewById(R.id.item_question_answer_zan);
            holder.comment = (TextView) convertView.findViewById(R.id.item_question_answer_comment);
            holder.time = (TextView) convertView.findViewById(R.id.item_question_answer_time);
            holder.divider = convertView.findViewById(R.id.item_question_answer_type_jiange);
            convertView.setTag(holder);
        } else {
            holder = (AnswerViewHolder) convertView.getTag();
        }
        // Every view this row uses is set below on each bind, in every branch, so state left on a
        // recycled row is overwritten.
        AnswerBeen bean = this.answers.get(position);
        ImageLoadUtils.displayAvatar(holder.head, bean.u_head);
        holder.name.setText(bean.u_nick);
        holder.content.setText(HtmlStripper.stripHtml(bean.content));
        // The badge follows the flag: 1 shows "热门" in red_check on red_box_background, 2 shows
        // "受邀" in white on red_yq_box_background, and any other value hides it.
        switch (bean.flag) {
            case 1:
                holder.type.setVisibility(View.VISIBLE);
                holder.type.setText("热门");
                holder.type.setTextColor(ContextCompat.getColor(this.context, R.color.red_check));
                holder.type.setBackgroundResource(R.drawable.red_box_background);
                break;
            case 2:
                holder.type.setVisibility(View.VISIBLE);
                holder.type.setText("受邀");
                holder.type.setTextColor(ContextCompat.getColor(this.context, R.color.white));
                holder.type.setBackgroundResource(R.drawable.red_yq_box_background);
                break;
            default:
                holder.type.setVisibility(View.GONE);
                break;
        }

        holder.num.setText("");
        holder.zan.setText(bean.zan_count);
        holder.comment.setText(bean.comment_count);
        holder.time.setText(TimeFormatUtils.formatSmartTime(bean.create_time));
        // Header text goes only on the first answer of each flag. An index matches a row only if
        // that row has the flag, so at most one branch can hit. Example: flags [2,1,1,0] give
        // headers at 0 (invited), 1 (hot) and 3 (latest), and row 2 hides both container and
        // divider. Each bind runs up to three full scans.
        if (getInvitedAnswerIndex() == position) {
            holder.divider.setVisibility(View.VISIBLE);
            holder.container.setVisibility(View.VISIBLE);
            holder.typeMsg.setText("被邀请的回答");
        } else if (getHotIndex() == position) {
            holder.divider.setVisibility(View.VISIBLE);
            holder.container.setVisibility(View.VISIBLE);
            holder.typeMsg.setText("热门回答");
        } else if (getLatestIndex() == position) {
            holder.divider.setVisibility(View.VISIBLE);
            holder.container.setVisibility(View.VISIBLE);
            holder.typeMsg.setText("最新回答");
        } else {
            holder.container.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }
        // The first row has nothing above it, so its divider stays hidden even when it carries a
        // header.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        }
        // A new listener on every bind keeps the captured position matched to the item a recycled
        // view now shows.
        convertView.setOnClickListener(new AnswerItemClickListener(this, position));
        return convertView;
    }

    /**
     * Same first-match scan for flag 0, which marks where the latest answers start; -1 if none.
     */
    public int getLatestIndex() {
        int i = -1;
        int i2 = 0;
        while (true) {
            if (i2 >= getCount()) {
                break;
            } else if (this.answers.get(i2).flag == 0) {
                i = i2;
                break;
            } else {
                i2++;
            }
        }
        return i;
    }
}
