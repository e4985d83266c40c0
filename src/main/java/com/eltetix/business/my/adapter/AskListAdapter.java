/*
 * Backs a ListView-style BaseAdapter with a list of AskListItemBean, one ask_list_item row per
 * entry. getView reuses a recycled row when it is given one and reads that row's AskViewHolder
 * from the view tag. Otherwise it inflates a row and stores a new holder in the tag. Each bind
 * fills the text and avatar, chooses the flag label, formats the creation time with the format
 * passed to setDateFormat, and attaches question and answer listeners that hold the bean itself.
 */
package com.eltetix.business.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.AskListItemBean;
import com.eltetix.util.HtmlStripper;
import com.eltetix.util.TimeFormatUtils;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提问列表Adapter
 */
public class AskListAdapter extends BaseAdapter {
    Context context;
    private List<AskListItemBean> items = new ArrayList<>();
    /**
     * Set only through setDateFormat; it stays null until that is called and is passed unchanged
     * to TimeFormatUtils.
     */
    private String dateFormat;

    public AskListAdapter(Context context, List<AskListItemBean> items) {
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
        AskViewHolder askViewHolder = null;
        // A null convertView means there is no recycled row. The new holder is stored with setTag
        // so that later calls skip the lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.ask_list_item, null);
            askViewHolder = new AskViewHolder();
            askViewHolder.pic = (ImageView) convertView.findViewById(R.id.iv_ask_pic);
            askViewHolder.name = (TextView) convertView.findViewById(R.id.tv_ask_name);
            askViewHolder.des = (TextView) convertView.findViewById(R.id.tv_ask_des);
            askViewHolder.aboutDes = (TextView) convertView.findViewById(R.id.tv_ask_about_des);
            askViewHolder.time = (TextView) convertView.findViewById(R.id.tv_ask_time);
            askViewHolder.flag = (TextView) convertView.findViewById(R.id.item_ask_item_flag);
            askViewHolder.questionDes = (LinearLayout) convertView.findViewById(R.id.ll_question_des);
            askViewHolder.answerDes = (LinearLayout) convertView.findViewById(R.id.ll_answer_des);
            convertView.setTag(askViewHolder);
        } else {
            askViewHolder = (AskViewHolder) convertView.getTag();
        }
        AskListItemBean item = getItem(position);
        // An exception stops the rest of this block and is swallowed, but the flag, time and
        // listeners below are still set.
        try {
            askViewHolder.des.setText(HtmlStripper.stripHtml(item.content));
            ImageLoadUtils.displayAvatar(askViewHolder.pic, item.u_head);
            askViewHolder.name.setText(item.u_nick);
            askViewHolder.aboutDes.setText(item.title);
        } catch (Exception e) {}

        // When both hot and invite_answer_flag == 1 hold, the second setText wins, so the label
        // reads 受邀. With only hot set it reads 热门, and with neither the label is hidden.
        if (item.hot || item.invite_answer_flag == 1) {
            askViewHolder.flag.setVisibility(View.VISIBLE);
            if (item.hot) {
                askViewHolder.flag.setText("热门");
            }
            if (item.invite_answer_flag == 1) {
                askViewHolder.flag.setText("受邀");
            }
        } else {
            askViewHolder.flag.setVisibility(View.GONE);
        }
        askViewHolder.time.setText(TimeFormatUtils.formatRelativeTime(dateFormat,item.create_time));
        // New listeners are built on each bind, so a reused row always points at the bean it
        // currently shows.
        askViewHolder.questionDes.setOnClickListener(new AskItemQuestionClickListener(this, item));
        askViewHolder.answerDes.setOnClickListener(new AskItemAnswerClickListener(this, item));

        return convertView;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }


    private class AskViewHolder {
        ImageView pic;
        TextView name;
        TextView des;
        TextView aboutDes;// 问题描述
        TextView time;
        TextView flag;
        LinearLayout questionDes;// 问题描述
        LinearLayout answerDes;// 回答描述
    }
}
