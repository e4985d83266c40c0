/*
 * Binds a list of question-and-answer items to recycled rows, each showing author avatar and nick,
 * stripped answer text, the question title, a relative time and an optional flag. Rows read from a
 * list owned by the caller, and setServerTime supplies the reference time used for every row's
 * timestamp. Each row has two tap areas: the question area opens QuestionDetailActivity with the
 * item's bid, and the answer area opens AnswerDetailActivity with its id and bid.
 */
package com.eltetix.business.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.business.recommend.community.AnswerDetailActivity;
import com.eltetix.business.recommend.community.QuestionDetailActivity;
import com.eltetix.entity.AskListItemBean;
import com.eltetix.util.HtmlStripper;
import com.eltetix.util.TimeUtil;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class AskAdapter extends BaseAdapter {
    private List<AskListItemBean> data = new ArrayList<>();
    private Context mContext;
    /**
     * Reference time passed to TimeUtil.getTimeFrom together with each item's create_time; set
     * through setServerTime.
     */
    private String serverTime;

    /**
     * Stores the caller's list reference rather than a copy, so the caller changes rows by editing
     * that list and calling notifyDataSetChanged.
     */
    public AskAdapter(Context mContext, List<AskListItemBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    public void setServerTime(String time) {
        serverTime = time;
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
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AskHolder holder;
        // Views are looked up only when a new row is inflated; a recycled row brings its holder
        // back through the view tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.ask_list_item, null);
            holder = new AskHolder();
            holder.ivAskPic = (ImageView) convertView.findViewById(R.id.iv_ask_pic);
            holder.tvAskName = (TextView) convertView.findViewById(R.id.tv_ask_name);
            holder.tvAskDes = (TextView) convertView.findViewById(R.id.tv_ask_des);
            holder.tvAskAbout = (TextView) convertView.findViewById(R.id.tv_ask_about_des);
            holder.tvAskTime = (TextView) convertView.findViewById(R.id.tv_ask_time);
            holder.tvFlag = (TextView) convertView.findViewById(R.id.item_ask_item_flag);
            holder.llQuestionDes = (LinearLayout) convertView.findViewById(R.id.ll_question_des);
            holder.llAnswerDes = (LinearLayout) convertView.findViewById(R.id.ll_answer_des);
            convertView.setTag(holder);
        } else {
            holder = (AskHolder) convertView.getTag();
        }
        final AskListItemBean info = getItem(position);
        // Text and avatar binding have their own try block, so an exception there still leaves the
        // flag, time and click handlers bound for this row.
        try {
            holder.tvAskDes.setText(HtmlStripper.stripHtml(info.content));
            ImageLoadUtils.displayAvatar(holder.ivAskPic, info.u_head);
            holder.tvAskName.setText(info.u_nick);
            holder.tvAskAbout.setText(info.title);
        } catch (Exception e) {

        }
        // The flag is hidden unless the item is hot or invited; when both are true, the invited
        // label is written second and is the one shown.
        if (!info.hot && info.invite_answer_flag != 1) {
            holder.tvFlag.setVisibility(View.GONE);
        } else {
            holder.tvFlag.setVisibility(View.VISIBLE);
            if (info.hot) {
                holder.tvFlag.setText("热门");
            }
            if (info.invite_answer_flag == 1) {
                holder.tvFlag.setText("受邀");
            }
        }
        holder.tvAskTime.setText(TimeUtil.getTimeFrom(serverTime, info.create_time));


        // Listeners are attached again on every bind because rows are recycled; each one captures
        // this position's item, so a tap always opens the item currently shown.
        holder.llQuestionDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, QuestionDetailActivity.class);
                intent.putExtra("id", info.bid);
                mContext.startActivity(intent);
            }
        });
        holder.llAnswerDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, AnswerDetailActivity.class);
                // Here id and bid are sent as strings, while the question click sends bid as the
                // field's own type.
                intent.putExtra("id", info.id + "");
                intent.putExtra("bid", info.bid + "");
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    private class AskHolder {
        ImageView ivAskPic;
        TextView tvAskName;
        TextView tvAskDes;
        TextView tvAskAbout;
        TextView tvAskTime;
        TextView tvFlag;
        LinearLayout llQuestionDes, llAnswerDes;
    }
}
