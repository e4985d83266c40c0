package com.eltetix.business.my.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.eltetix.R;
import com.eltetix.entity.RemindBean;
import com.eltetix.entity.RemindStr1Bean;
import com.eltetix.util.TimeFormatUtils;
import com.eltetix.util.image.ImageLoadUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows reminders as 15 row types, chosen by each item's str2 code. Each type fixes its layout,
 * label text and click listener. Rows are recycled only within their own type.
 */
public class RemindAdapter extends BaseAdapter {
    Context context;
    private List<RemindBean> items = new ArrayList<>();
    /**
     * The format handed to TimeFormatUtils with each row's create_time. It stays null until
     * setTimeFormat is called.
     */
    private String timeFormat;
    private String defaultHeadUrl;

    public RemindAdapter(Context context, List<RemindBean> items, String defaultHeadUrl) {
        this.context = context;
        // The caller's list is kept, not copied. Changes to it reach the rows after
        // notifyDataSetChanged. A null list makes getCount throw NullPointerException.
        this.items = items;
        this.defaultHeadUrl = defaultHeadUrl;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RemindBean getItem(int position) {
        // position must lie in 0 to getCount() - 1. A list shrunk without notifyDataSetChanged can
        // make this throw IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // The list keeps one recycle pool per view type, so this count must stay above the largest
        // value getItemViewType returns. The known str2 codes map to 0 through 14, which fills
        // exactly 15 pools. A code mapped to 15 would need this raised.
        return 15;
    }

    // 将服务端的通知类型 str2 映射为列表的视图类型
    @Override
    public int getItemViewType(int position) {
        // The mapping is not in order. str2 3 gives type 3, but 4 gives 2 and 8 gives 13, while
        // 12, 13 and 15 give 11, 12 and 10. The type is both the pool index and the key of the
        // bind switch in getView, so a change here needs the matching case there. For example,
        // str2 = 15 builds and binds as type 10 on the huifu layout.
        RemindBean item = items.get(position);
        switch (item.str2) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 3;
            case 4:
                return 2;
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 6;
            case 8:
                return 13;

            case 9:
                return 7;
            case 10:
                return 8;
            case 11:
                return 9;
            case 12:
                return 11;
            case 13:
                return 12;
            case 14:
                return 14;
            case 15:
                return 10;
            default:
                return -1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RemindViewHolder holder;
        if (convertView == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            RemindHuifuHolder0 holder0;
            RemindPinglunHolder1 holder1;
            RemindPingceHolder2 holder2;
            RemindPingceHolder4 holder4;
            RemindPingceHolder5 holder5;
            RemindPingceHolder6 holder6;
            RemindPinglunHolder7 holder7;
            RemindPinglunHolder8 holder8;
            RemindHuifuHolder9 holder9;
            RemindHuifuHolder10 holder10;
            RemindPingceHolder11 holder11;
            RemindPingceHolder12 holder12;
            RemindHuifuHolder13 holder13;
            RemindHuifuHolder14 holder14;
            // remind_huifu serves types 0, 9, 10, 13 and 14, and remind_pinglun serves 1, 7 and 8.
            // remind_pingce serves 2, 4, 5, 6, 11 and 12, and remind_guanzhu serves only 3. Types
            // that share a layout still keep separate pools and separate holder classes.
            switch (getItemViewType(position)) {
                case 0:
                    holder0 = new RemindHuifuHolder0();
                    holder = holder0;
                    // attachToRoot is false, so the row takes its layout params from the list
                    // while the list adds the row itself.
                    convertView = LayoutInflater.from(context).inflate(R.layout.remind_huifu, parent, false);
                    holder0.redDot = (ImageView) convertView.findViewById(R.id.iv_red_dot);
                    holder0.headImage = (ImageView) convertView.findViewById(R.id.iv_remind_head);
                    holder0.nameText = (TextView) convertView.findViewById(R.id.tv_remind_name);
                    holder0.labText = (TextView) convertView.findViewById(R.id.tv_remind_lab);
                    holder0.answerText = (TextView) convertView.findViewById(R.id.tv_remind_answer);
                    holder0.questionText = (TextView) convertView.findViewById(R.id.tv_remind_question);
                    holder0.timeText = (TextView) convertView.findViewById(R.id.tv_remind_time);
                    // viewType is written once, when the view is created, and read on every later
                    // bind of this view. It must equal the case it is set in.
                    holder.viewType = 0;
                    break;
                case 1:
                    holder1 = new RemindPinglunHolder1();
                    holder = holder1;
                    convertView = LayoutInflater.from(context).inflate(R.layout.remind_pinglun, parent, false);
                    holder1.redDot = (ImageView) convertView.findViewById(R.id.iv_red_dot);
                    holder1.headImage = (ImageView) convertView.findViewById(R.id.iv_remind_head);
                    holder1.nameText = (TextView) convertView.findViewById(R.id.tv_remind_name);
                    holder1.labText = (TextView) convertView.findViewById(R.id.tv_remind_lab);
                    holder1.answerText = (TextView) convertView.findViewById(R.id.tv_remind_answer);
                    holder1.questionText = (TextView) convertView.findViewById(R.id.tv_remind_question);
                    holder1.timeText = (TextView) convertView.findViewById(R.id.tv_remind_time);
                    holder.viewType = 1;
                    break;
                case 2:
                    holder2 = new RemindPingceHolder2();
                    holder = holder2;
                    convertView = LayoutInflater.from(context).inflate(R.layout.remind_pingce, parent, false);
                    holder2.redDot = (ImageView) convertView.findViewById(R.id.iv_red_dot);
                    holder2.headImage = (ImageView) convertView.findViewById(R.id.iv_remind_head);
                    holder2.nameText = (TextView) convertView.findViewById(R.id.tv_remind_name);
                    holder2.labText = (TextView) convertView.findViewById(R.id.tv_remind_lab);
                    holder2.answerText = (TextView) convertView.findViewById(R.id.tv_remind_answer);
                    holder2.questionText = (TextView) convertView.findViewById(R.id.tv_remind_question);
                    holder2.timeText = (TextView) convertView.findViewById(R.id.tv_remind_time);
                    holder.viewType = 2;
                    break;
                case 3:
                    // remind_guanzhu is the one layout bound without a question text. This holder
                    // has no questionText field, and its bind below sets none.
                    holder = new RemindGuanzhuHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.remind_guanzhu, parent, false);
                    RemindGuanzhuHolder holder3 = (RemindGuanzhuHolder) holder;
                    holder3.redDot = (ImageView) convertView.findViewById(R.id.iv_red_dot);
                    holder3.headImage = (ImageView) convertView.findViewById(R.id.iv_remind_head);
                    holder3.nameText = (TextView) convertView.findViewById(R.id.tv_remind_name);
                    holder3.labText = (TextView) convertView.findViewById(R.id.tv_remind_lab);
                    holder3.answerText = (TextView) convertView.findViewById(R.id.tv_remind_answer);
                    holder3.timeText = (TextView) convertView.findViewById(R.id.tv_remind_time);
                    holder.viewType = 3;
                    break;
                case 4:
                    holder4 = new RemindPingceHolder4();
                    holder = holder4;
                    convertView = LayoutInflater.from(context).inflate(R.layout.remind_pingce, parent, false);
                    holder4.redDot = (ImageView) convertView.findViewById(R.id.iv_red_dot);
                    holder4.headImage = (ImageView) convertView.findViewById(R.id.iv_remind_head);
                    holder4.nameText = (TextView) convertView.findViewById(R.id.tv_remind_name);
                    holder4.labText = (TextView) convertView.findViewById(R.id.tv_remind_lab);
                    holder4.answerText = (TextView) convertView.findViewById(R.id.tv_remind_answer);
                    holder4.questionText = (TextView) convertView.findViewById(R.id.tv_remind_question);
                    holder4.timeText = (TextView) convertView.findViewById(R.id.tv_remind_time);
                    holder.viewType = 4;
                    break;
                case 5:
                    holder5 = new RemindPingceHolder5();
                    holder = holder5;
                    convertView = LayoutInflater.from(context).inflate(R.layout.remind_pingce, parent, false);
                    holder5.redDot = (ImageView) convertView.findViewById(R.id.iv_red_dot);
                    holder5.headImage = (ImageView) convertView.findViewById(R.id.iv_remind_head);
                    holder5.nameText = (TextView) convertView.findViewById(R.id.tv_remind_name);
                    holder5.labText = (TextView) convertView.findViewById(R.id.tv_remind_lab);
                    holder5.answerText = (TextView) convertView.findViewById(R.id.tv_remind_answer);
                    holder5.questionText = (TextView) convertView.findViewById(R.id.tv_remind_question);
                    holder5.timeText = (TextView) convertView.findViewById(R.id.tv_remind_time);
                    holder.viewType = 5;
                    break;
                case 6:
                    holder6 = new RemindPingceHolder6();
                    holder = holder6;
                    convertView = LayoutInflater.from(context).inflate(R.layout.remind_pingce, parent, false);
                    holder6.redDot = (ImageView) convertView.findViewById(R.id.iv_red_dot);
                    holder6.headImage = (ImageView) convertView.findViewById(R.id.iv_remind_head);
                    holder6.nameText = (TextView) convertView.findViewById(R.id.tv_remind_name);
                    holder6.labText = (TextView) convertView.findViewById(R.id.tv_remind_lab);
                    holder6.answerText = (TextView) convertView.findViewById(R.id.tv_remind_answer);
                    holder6.questionText = (TextView) convertView.findViewById(R.id.tv_remind_question);
                    holder6.timeText = (TextView) convertView.findViewById(R.id.tv_remind_time);
                    holder.viewType = 6;
                    break;
                case 7:
                    holder7 = new RemindPinglunHolder7();
                    holder = holder7;
                    convertView = LayoutInflater.from(context).inflate(R.layout.remind_pinglun, parent, false);
                    holder7.redDot = (ImageView) convertView.findViewById(R.id.iv_red_dot);
                    holder7.headImage = (ImageView) convertView.findViewById(R.id.iv_remind_head);
                    holder7.nameText = (TextView) convertView.findViewById(R.id.tv_remind_name);
                    holder7.labText = (TextView) convertView.findViewById(R.id.tv_remind_lab);
                    holder7.answerText = (TextView) convertView.findViewById(R.id.tv_remind_answer);
                    holder7.questionText = (TextView) convertView.findViewById(R.id.tv_remind_question);
                    holder7.timeText = (TextView) convertView.findViewById(R.id.tv_remind_time);
                    holder.viewType = 7;
                    break;
                case 8:
                    holder8 = new RemindPinglunHolder8();
                    holder = holder8;
                    convertView = LayoutInflater.from(context).inflate(R.layout.remind_pinglun, parent, false);
                    holder8.redDot = (ImageView) convertView.findViewById(R.id.iv_red_dot);
                    holder8.headImage = (ImageView) convertView.findViewById(R.id.iv_remind_head);
                    holder8.nameText = (TextView) convertView.findViewById(R.id.tv_remind_name);
                    holder8.labText = (TextView) convertView.findViewById(R.id.tv_remind_lab);
                    holder8.answerText = (TextView) convertView.findViewById(R.id.tv_remind_answer);
                    holder8.questionText = (TextView) convertView.findViewById(R.id.tv_remind_question);
                    holder8.timeText = (TextView) convertView.findViewById(R.id.tv_remind_time);
                    holder.viewType = 8;
                    break;
                case 9:
                    holder9 = new RemindHuifuHolder9();
                    holder = holder9;
                    convertView = LayoutInflater.from(context).inflate(R.layout.remind_huifu, parent, false);
                    holder9.redDot = (ImageView) convertView.findViewById(R.id.iv_red_dot);
                    holder9.headImage = (ImageView) convertView.findViewById(R.id.iv_remind_head);
                    holder9.nameText = (TextView) convertView.findViewById(R.id.tv_remind_name);
                    holder9.labText = (TextView) convertView.findViewById(R.id.tv_remind_lab);
                    holder9.answerText = (TextView) convertView.findViewById(R.id.tv_remind_answer);
                    holder9.questionText = (TextView) convertView.findViewById(R.id.tv_remind_question);
                    holder9.timeText = (TextView) convertView.findViewById(R.id.tv_remind_time);
                    holder.viewType = 9;
                    break;
                case 10:
                    holder10 = new RemindHuifuHolder10();
                    holder = holder10;
                    convertView = LayoutInflater.from(context).inflate(R.layout.remind_huifu, parent, false);
                    holder10.redDot = (ImageView) convertView.findViewById(R.id.iv_red_dot);
                    holder10.headImage = (ImageView) convertView.findViewById(R.id.iv_remind_head);
                    holder10.nameText = (TextView) convertView.findViewById(R.id.tv_remind_name);
                    holder10.labText = (TextView) convertView.findViewById(R.id.tv_remind_lab);
                    holder10.answerText = (TextView) convertView.findViewById(R.id.tv_remind_answer);
                    holder10.questionText = (TextView) convertView.findViewById(R.id.tv_remind_question);
                    holder10.timeText = (TextView) convertView.findViewById(R.id.tv_remind_time);
                    holder.viewType = 10;
                    break;
                case 11:
                    holder11 = new RemindPingceHolder11();
                    holder = holder11;
                    convertView = LayoutInflater.from(context).inflate(R.layout.remind_pingce, parent, false);
                    holder11.redDot = (ImageView) convertView.findViewById(R.id.iv_red_dot);
                    holder11.headImage = (ImageView) convertView.findViewById(R.id.iv_remind_head);
                    holder11.nameText = (TextView) convertView.findViewById(R.id.tv_remind_name);
                    holder11.labText = (TextView) convertView.findViewById(R.id.tv_remind_lab);
                    holder11.answerText = (TextView) convertView.findViewById(R.id.tv_remind_answer);
                    holder11.questionText = (TextView) convertView.findViewById(R.id.tv_remind_question);
                    holder11.timeText = (TextView) convertView.findViewById(R.id.tv_remind_time);
                    holder.viewType = 11;
                    break;
                case 12:
                    holder12 = new RemindPingceHolder12();
                    holder = holder12;
                    convertView = LayoutInflater.from(context).inflate(R.layout.remind_pingce, parent, false);
                    holder12.redDot = (ImageView) convertView.findViewById(R.id.iv_red_dot);
                    holder12.headImage = (ImageView) convertView.findViewById(R.id.iv_remind_head);
                    holder12.nameText = (TextView) convertView.findViewById(R.id.tv_remind_name);
                    holder12.labText = (TextView) convertView.findViewById(R.id.tv_remind_lab);
                    holder12.answerText = (TextView) convertView.findViewById(R.id.tv_remind_answer);
                    holder12.questionText = (TextView) convertView.findViewById(R.id.tv_remind_question);
                    holder12.timeText = (TextView) convertView.findViewById(R.id.tv_remind_time);
                    holder.viewType = 12;
                    break;
                case 13:
                    holder13 = new RemindHuifuHolder13();
                    holder = holder13;
                    convertView = LayoutInflater.from(context).inflate(R.layout.remind_huifu, parent, false);
                    holder13.redDot = (ImageView) convertView.findViewById(R.id.iv_red_dot);
                    holder13.headImage = (ImageView) convertView.findViewById(R.id.iv_remind_head);
                    holder13.nameText = (TextView) convertView.findViewById(R.id.tv_remind_name);
                    holder13.labText = (TextView) convertView.findViewById(R.id.tv_remind_lab);
                    holder13.answerText = (TextView) convertView.findViewById(R.id.tv_remind_answer);
                    holder13.questionText = (TextView) convertView.findViewById(R.id.tv_remind_question);
                    holder13.timeText = (TextView) convertView.findViewById(R.id.tv_remind_time);
                    holder.viewType = 13;
                    break;
                case 14:
                    holder14 = new RemindHuifuHolder14();
                    holder = holder14;
                    convertView = LayoutInflater.from(context).inflate(R.layout.remind_huifu, parent, false);
                    holder14.redDot = (ImageView) convertView.findViewById(R.id.iv_red_dot);
                    holder14.headImage = (ImageView) convertView.findViewById(R.id.iv_remind_head);
                    holder14.nameText = (TextView) convertView.findViewById(R.id.tv_remind_name);
                    holder14.labText = (TextView) convertView.findViewById(R.id.tv_remind_lab);
                    holder14.answerText = (TextView) convertView.findViewById(R.id.tv_remind_answer);
                    holder14.questionText = (TextView) convertView.findViewById(R.id.tv_remind_question);
                    holder14.timeText = (TextView) convertView.findViewById(R.id.tv_remind_time);
                    holder.viewType = 14;
                    break;

                default: // 未知类型，显示空行
                    convertView = new View(context);
                    holder = new RemindViewHolder();
                    holder.viewType = -1;
                    break;
            }
            // The holder rides on the view as its tag, so later binds skip the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            // The stored viewType, not the current item's type, picks the bind branch below. The
            // two agree because the list hands back only views built for the same view type.
            holder = (RemindViewHolder) convertView.getTag();
        }
        final RemindBean item = getItem(position);
        // Each case casts to the holder class made only for that type. A holder from another type
        // fails here with ClassCastException rather than binding the wrong fields.
        switch (holder.viewType) {
            case 0:
                RemindHuifuHolder0 holder0 = (RemindHuifuHolder0) holder;
                // str1 must be JSON text matching RemindStr1Bean, and it is parsed again on every
                // bind. content fills the answer line and r_content the question line.
                final RemindStr1Bean str1Bean0 = JSON.parseObject(item.str1, RemindStr1Bean.class);
                // 回复了我的评论
                holder0.answerText.setText(str1Bean0.content);
                holder0.questionText.setText(str1Bean0.r_content);
                // The label is fixed per view type. Type 1 alone uses its own label text. Types 0,
                // 7, 8, 9, 10, 13 and 14 share the label set here. Every other type gets an empty
                // string.
                holder0.labText.setText("回复了我的评论");
                holder0.nameText.setText(item.nick);
                // A null or empty head falls back to the defaultHeadUrl given to the constructor.
                ImageLoadUtils.displayAvatar(holder0.headImage,
                        TextUtils.isEmpty(item.head) ? defaultHeadUrl : item.head);
                // A null or empty read_time marks the reminder unread and shows the dot. Both
                // branches set visibility because the view may come from a row in the other state.
                // INVISIBLE rather than GONE keeps the dot's space, so the row does not shift once
                // it is read.
                if (TextUtils.isEmpty(item.read_time)) {
                    holder0.redDot.setVisibility(View.VISIBLE);
                } else {
                    holder0.redDot.setVisibility(View.INVISIBLE);
                }
                // timeFormat is null until setTimeFormat is called, and it is passed through as it
                // stands.
                holder0.timeText.setText(TimeFormatUtils.formatRelativeTime(timeFormat, item.create_time));
                // The listener is replaced on every bind, so a recycled row never keeps the
                // previous item's listener. Each view type attaches its own listener class, built
                // from this adapter, the parsed str1 and the item.
                convertView.setOnClickListener(new RemindCommentDetailListener(this, str1Bean0, item));
                break;

            case 1:
                RemindPinglunHolder1 holder1 = (RemindPinglunHolder1) holder;
                final RemindStr1Bean str1Bean1 = JSON.parseObject(item.str1, RemindStr1Bean.class);
                // 评论了我
                holder1.answerText.setText(str1Bean1.content);
                holder1.questionText.setText(str1Bean1.r_content);
                holder1.labText.setText("评论了我");
                holder1.nameText.setText(item.nick);
                ImageLoadUtils.displayAvatar(holder1.headImage,
                        TextUtils.isEmpty(item.head) ? defaultHeadUrl : item.head);
                if (TextUtils.isEmpty(item.read_time)) {
                    holder1.redDot.setVisibility(View.VISIBLE);
                } else {
                    holder1.redDot.setVisibility(View.INVISIBLE);
                }
                holder1.timeText.setText(TimeFormatUtils.formatRelativeTime(timeFormat, item.create_time));
                convertView.setOnClickListener(new RemindCommentOnMeListener(this, str1Bean1, item));
                break;

            case 2:
                RemindPingceHolder2 holder2 = (RemindPingceHolder2) holder;
                final RemindStr1Bean str1Bean2 = JSON.parseObject(item.str1, RemindStr1Bean.class);
                holder2.answerText.setText(str1Bean2.content);
                holder2.questionText.setText(str1Bean2.r_content);
                holder2.labText.setText("");
                holder2.nameText.setText(item.nick);
                ImageLoadUtils.displayAvatar(holder2.headImage,
                        TextUtils.isEmpty(item.head) ? defaultHeadUrl : item.head);
                if (TextUtils.isEmpty(item.read_time)) {
                    holder2.redDot.setVisibility(View.VISIBLE);
                } else {
                    holder2.redDot.setVisibility(View.INVISIBLE);
                }
                holder2.timeText.setText(TimeFormatUtils.formatRelativeTime(timeFormat, item.create_time));
                convertView.setOnClickListener(new RemindKankeAssessListener(this, str1Bean2, item));
                break;

            case 3:
                RemindGuanzhuHolder holder3 = (RemindGuanzhuHolder) holder;
                final RemindStr1Bean str1Bean3 = JSON.parseObject(item.str1, RemindStr1Bean.class);
                holder3.answerText.setText(str1Bean3.content);
                // Type 3 sets no question line, matching its holder.
                holder3.labText.setText("");
                holder3.nameText.setText(item.nick);
                ImageLoadUtils.displayAvatar(holder3.headImage,
                        TextUtils.isEmpty(item.head) ? defaultHeadUrl : item.head);
                if (TextUtils.isEmpty(item.read_time)) {
                    holder3.redDot.setVisibility(View.VISIBLE);
                } else {
                    holder3.redDot.setVisibility(View.INVISIBLE);
                }
                holder3.timeText.setText(TimeFormatUtils.formatRelativeTime(timeFormat, item.create_time));
                convertView.setOnClickListener(new RemindPersonalDetailListener(this, str1Bean3, item));
                break;

            case 4:
                RemindPingceHolder4 holder4 = (RemindPingceHolder4) holder;
                final RemindStr1Bean str1Bean4 = JSON.parseObject(item.str1, RemindStr1Bean.class);
                holder4.answerText.setText(str1Bean4.content);
                holder4.labText.setText("");
                holder4.questionText.setText(str1Bean4.r_content);
                holder4.nameText.setText(item.nick);
                ImageLoadUtils.displayAvatar(holder4.headImage,
                        TextUtils.isEmpty(item.head) ? defaultHeadUrl : item.head);
                if (TextUtils.isEmpty(item.read_time)) {
                    holder4.redDot.setVisibility(View.VISIBLE);
                } else {
                    holder4.redDot.setVisibility(View.INVISIBLE);
                }
                holder4.timeText.setText(TimeFormatUtils.formatRelativeTime(timeFormat, item.create_time));
                convertView.setOnClickListener(new RemindAnswerInvitationListener(this, str1Bean4, item));
                break;

            case 5:
                RemindPingceHolder5 holder5 = (RemindPingceHolder5) holder;
                final RemindStr1Bean str1Bean5 = JSON.parseObject(item.str1, RemindStr1Bean.class);
                holder5.answerText.setText(str1Bean5.content);
                holder5.labText.setText("");
                holder5.questionText.setText(str1Bean5.r_content);
                holder5.nameText.setText(item.nick);
                ImageLoadUtils.displayAvatar(holder5.headImage,
                        TextUtils.isEmpty(item.head) ? defaultHeadUrl : item.head);
                if (TextUtils.isEmpty(item.read_time)) {
                    holder5.redDot.setVisibility(View.VISIBLE);
                } else {
                    holder5.redDot.setVisibility(View.INVISIBLE);
                }
                holder5.timeText.setText(TimeFormatUtils.formatRelativeTime(timeFormat, item.create_time));
                convertView.setOnClickListener(new RemindAnswerDetailListener(this, str1Bean5, item));
                break;

            case 6:
                RemindPingceHolder6 holder6 = (RemindPingceHolder6) holder;
                final RemindStr1Bean str1Bean6 = JSON.parseObject(item.str1, RemindStr1Bean.class);
                holder6.answerText.setText(str1Bean6.content);
                holder6.labText.setText("");
                holder6.questionText.setText(str1Bean6.r_content);
                holder6.nameText.setText(item.nick);
                ImageLoadUtils.displayAvatar(holder6.headImage,
                        TextUtils.isEmpty(item.head) ? defaultHeadUrl : item.head);
                if (TextUtils.isEmpty(item.read_time)) {
                    holder6.redDot.setVisibility(View.VISIBLE);
                } else {
                    holder6.redDot.setVisibility(View.INVISIBLE);
                }
                holder6.timeText.setText(TimeFormatUtils.formatRelativeTime(timeFormat, item.create_time));
                convertView.setOnClickListener(new RemindAnswerDetailAltListener(this, str1Bean6, item));
                break;

            case 7:
                RemindPinglunHolder7 holder7 = (RemindPinglunHolder7) holder;
                final RemindStr1Bean str1Bean7 = JSON.parseObject(item.str1, RemindStr1Bean.class);
                // 回复了我的评论
                holder7.answerText.setText(str1Bean7.content);
                holder7.labText.setText("回复了我的评论");
                holder7.questionText.setText(str1Bean7.r_content);
                holder7.nameText.setText(item.nick);
                ImageLoadUtils.displayAvatar(holder7.headImage,
                        TextUtils.isEmpty(item.head) ? defaultHeadUrl : item.head);
                if (TextUtils.isEmpty(item.read_time)) {
                    holder7.redDot.setVisibility(View.VISIBLE);
                } else {
                    holder7.redDot.setVisibility(View.INVISIBLE);
                }
                holder7.timeText.setText(TimeFormatUtils.formatRelativeTime(timeFormat, item.create_time));
                convertView.setOnClickListener(new RemindQuestionCommentListener(this, str1Bean7, item));
                break;

            case 8:
                RemindPinglunHolder8 holder8 = (RemindPinglunHolder8) holder;
                final RemindStr1Bean str1Bean8 = JSON.parseObject(item.str1, RemindStr1Bean.class);
                holder8.answerText.setText(str1Bean8.content);
                holder8.labText.setText("回复了我的评论");
                holder8.questionText.setText(str1Bean8.r_content);
                holder8.nameText.setText(item.nick);
                ImageLoadUtils.displayAvatar(holder8.headImage,
                        TextUtils.isEmpty(item.head) ? defaultHeadUrl : item.head);
                if (TextUtils.isEmpty(item.read_time)) {
                    holder8.redDot.setVisibility(View.VISIBLE);
                } else {
                    holder8.redDot.setVisibility(View.INVISIBLE);
                }
                holder8.timeText.setText(TimeFormatUtils.formatRelativeTime(timeFormat, item.create_time));
                convertView.setOnClickListener(new RemindReplyPushCommentListener(this, str1Bean8, item));
                break;

            case 9:
                RemindHuifuHolder9 holder9 = (RemindHuifuHolder9) holder;
                final RemindStr1Bean str1Bean9 = JSON.parseObject(item.str1, RemindStr1Bean.class);
                holder9.answerText.setText(str1Bean9.content);
                holder9.labText.setText("回复了我的评论");
                holder9.questionText.setText(str1Bean9.r_content);
                holder9.nameText.setText(item.nick);
                ImageLoadUtils.displayAvatar(holder9.headImage,
                        TextUtils.isEmpty(item.head) ? defaultHeadUrl : item.head);
                if (TextUtils.isEmpty(item.read_time)) {
                    holder9.redDot.setVisibility(View.VISIBLE);
                } else {
                    holder9.redDot.setVisibility(View.INVISIBLE);
                }
                holder9.timeText.setText(TimeFormatUtils.formatRelativeTime(timeFormat, item.create_time));
                convertView.setOnClickListener(new RemindBidPushCommentListener(this, str1Bean9, item));
                break;

            case 10:
                RemindHuifuHolder10 holder10 = (RemindHuifuHolder10) holder;
                final RemindStr1Bean str1Bean10 = JSON.parseObject(item.str1, RemindStr1Bean.class);
                holder10.answerText.setText(str1Bean10.content);
                holder10.labText.setText("回复了我的评论");
                holder10.questionText.setText(str1Bean10.r_content);
                holder10.nameText.setText(item.nick);
                ImageLoadUtils.displayAvatar(holder10.headImage,
                        TextUtils.isEmpty(item.head) ? defaultHeadUrl : item.head);
                if (TextUtils.isEmpty(item.read_time)) {
                    holder10.redDot.setVisibility(View.VISIBLE);
                } else {
                    holder10.redDot.setVisibility(View.INVISIBLE);
                }
                holder10.timeText.setText(TimeFormatUtils.formatRelativeTime(timeFormat, item.create_time));
                convertView.setOnClickListener(new RemindReplyClickListener(this, str1Bean10, item));
                break;

            case 11:
                RemindPingceHolder11 holder11 = (RemindPingceHolder11) holder;
                final RemindStr1Bean str1Bean11 = JSON.parseObject(item.str1, RemindStr1Bean.class);
                holder11.answerText.setText(str1Bean11.content);
                holder11.labText.setText("");
                holder11.questionText.setText(str1Bean11.r_content);
                holder11.nameText.setText(item.nick);
                ImageLoadUtils.displayAvatar(holder11.headImage,
                        TextUtils.isEmpty(item.head) ? defaultHeadUrl : item.head);
                if (TextUtils.isEmpty(item.read_time)) {
                    holder11.redDot.setVisibility(View.VISIBLE);
                } else {
                    holder11.redDot.setVisibility(View.INVISIBLE);
                }
                holder11.timeText.setText(TimeFormatUtils.formatRelativeTime(timeFormat, item.create_time));
                convertView.setOnClickListener(new RemindQuestionClickListener(this, str1Bean11, item));
                break;

            case 12:
                RemindPingceHolder12 holder12 = (RemindPingceHolder12) holder;
                final RemindStr1Bean str1Bean12 = JSON.parseObject(item.str1, RemindStr1Bean.class);
                holder12.answerText.setText(str1Bean12.content);
                holder12.labText.setText("");
                holder12.questionText.setText(str1Bean12.r_content);
                holder12.nameText.setText(item.nick);
                ImageLoadUtils.displayAvatar(holder12.headImage,
                        TextUtils.isEmpty(item.head) ? defaultHeadUrl : item.head);
                if (TextUtils.isEmpty(item.read_time)) {
                    holder12.redDot.setVisibility(View.VISIBLE);
                } else {
                    holder12.redDot.setVisibility(View.INVISIBLE);
                }
                holder12.timeText.setText(TimeFormatUtils.formatRelativeTime(timeFormat, item.create_time));
                convertView.setOnClickListener(new RemindAnswerClickListener(this, str1Bean12, item));
                break;

            case 13:
                RemindHuifuHolder13 holder13 = (RemindHuifuHolder13) holder;
                final RemindStr1Bean str1Bean13 = JSON.parseObject(item.str1, RemindStr1Bean.class);
                holder13.nameText.setText(item.nick);
                holder13.answerText.setText(str1Bean13.content);
                holder13.questionText.setText(str1Bean13.r_content);
                holder13.labText.setText("回复了我的评论");
                ImageLoadUtils.displayAvatar(holder13.headImage,
                        TextUtils.isEmpty(item.head) ? defaultHeadUrl : item.head);
                if (TextUtils.isEmpty(item.read_time)) {
                    holder13.redDot.setVisibility(View.VISIBLE);
                } else {
                    holder13.redDot.setVisibility(View.INVISIBLE);
                }
                holder13.timeText.setText(TimeFormatUtils.formatRelativeTime(timeFormat, item.create_time));
                convertView.setOnClickListener(new RemindNewsCommentListener(this, str1Bean13, item));
                break;

            case 14:
                RemindHuifuHolder14 holder14 = (RemindHuifuHolder14) holder;
                final RemindStr1Bean str1Bean14 = JSON.parseObject(item.str1, RemindStr1Bean.class);
                holder14.nameText.setText(item.nick);
                holder14.answerText.setText(str1Bean14.content);
                holder14.questionText.setText(str1Bean14.r_content);
                holder14.labText.setText("回复了我的评论");
                ImageLoadUtils.displayAvatar(holder14.headImage,
                        TextUtils.isEmpty(item.head) ? defaultHeadUrl : item.head);
                if (TextUtils.isEmpty(item.read_time)) {
                    holder14.redDot.setVisibility(View.VISIBLE);
                } else {
                    holder14.redDot.setVisibility(View.INVISIBLE);
                }
                holder14.timeText.setText(TimeFormatUtils.formatRelativeTime(timeFormat, item.create_time));
                convertView.setOnClickListener(new RemindCommentClickListener(this, str1Bean14, item));
                break;

        }
        return convertView;
    }

    /**
     * A new format reaches only rows bound after this call, for example after
     * notifyDataSetChanged.
     */
    public void setTimeFormat(String format) {
        this.timeFormat = format;
    }

    // 通知服务端更新该提醒的已读时间
    final void markAsRead(String id) {
        // Only the reminder id is sent.
        HttpParams params = new HttpParams();
        params.put("id", id, new boolean[0]);
        com.lzy.okgo.request.BaseRequest builder = OkGo.post(
                "http://www.app-host.example/api/login/updateReadTime.x");
        // The callback object is constructed with this adapter.
        builder.params(params);
        builder
                .execute(new RemindUpdateCallback(this));
    }

    /**
     * All per-type holders carry the same seven views, except RemindGuanzhuHolder. One class per
     * type lets the cast in getView check that a recycled view belongs to the type being bound.
     */
    private static class RemindHuifuHolder0 extends RemindViewHolder {
        ImageView redDot;
        ImageView headImage;
        TextView nameText;
        TextView labText;
        TextView answerText;
        TextView questionText;
        TextView timeText;
    }

    private static class RemindPinglunHolder1 extends RemindViewHolder {
        ImageView redDot;
        ImageView headImage;
        TextView nameText;
        TextView labText;
        TextView answerText;
        TextView questionText;
        TextView timeText;
    }

    private static class RemindPingceHolder2 extends RemindViewHolder {
        ImageView redDot;
        ImageView headImage;
        TextView nameText;
        TextView labText;
        TextView answerText;
        TextView questionText;
        TextView timeText;
    }

    /**
     * This holder lacks questionText, matching the remind_guanzhu binding.
     */
    private static class RemindGuanzhuHolder extends RemindViewHolder {
        ImageView redDot;
        ImageView headImage;
        TextView nameText;
        TextView labText;
        TextView answerText;
        TextView timeText;
    }

    private static class RemindPingceHolder4 extends RemindViewHolder {
        ImageView redDot;
        ImageView headImage;
        TextView nameText;
        TextView labText;
        TextView answerText;
        TextView questionText;
        TextView timeText;
    }

    private static class RemindPingceHolder5 extends RemindViewHolder {
        ImageView redDot;
        ImageView headImage;
        TextView nameText;
        TextView labText;
        TextView answerText;
        TextView questionText;
        TextView timeText;
    }

    private static class RemindPingceHolder6 extends RemindViewHolder {
        ImageView redDot;
        ImageView headImage;
        TextView nameText;
        TextView labText;
        TextView answerText;
        TextView questionText;
        TextView timeText;
    }

    private static class RemindPinglunHolder7 extends RemindViewHolder {
        ImageView redDot;
        ImageView headImage;
        TextView nameText;
        TextView labText;
        TextView answerText;
        TextView questionText;
        TextView timeText;
    }

    private static class RemindPinglunHolder8 extends RemindViewHolder {
        ImageView redDot;
        ImageView headImage;
        TextView nameText;
        TextView labText;
        TextView answerText;
        TextView questionText;
        TextView timeText;
    }

    private static class RemindHuifuHolder9 extends RemindViewHolder {
        ImageView redDot;
        ImageView headImage;
        TextView nameText;
        TextView labText;
        TextView answerText;
        TextView questionText;
        TextView timeText;
    }

    private static class RemindHuifuHolder10 extends RemindViewHolder {
        ImageView redDot;
        ImageView headImage;
        TextView nameText;
        TextView labText;
        TextView answerText;
        TextView questionText;
        TextView timeText;
    }

    private static class RemindPingceHolder11 extends RemindViewHolder {
        ImageView redDot;
        ImageView headImage;
        TextView nameText;
        TextView labText;
        TextView answerText;
        TextView questionText;
        TextView timeText;
    }

    private static class RemindPingceHolder12 extends RemindViewHolder {
        ImageView redDot;
        ImageView headImage;
        TextView nameText;
        TextView labText;
        TextView answerText;
        TextView questionText;
        TextView timeText;
    }

    private static class RemindHuifuHolder13 extends RemindViewHolder {
        ImageView redDot;
        ImageView headImage;
        TextView nameText;
        TextView labText;
        TextView answerText;
        TextView questionText;
        TextView timeText;
    }

    private static class RemindHuifuHolder14 extends RemindViewHolder {
        ImageView redDot;
        ImageView headImage;
        TextView nameText;
        TextView labText;
        TextView answerText;
        TextView questionText;
        TextView timeText;
    }

    /**
     * Base of every row holder. viewType records which case in getView built the view, so the bind
     * switch uses it without recomputing the type.
     */
    private static class RemindViewHolder {
        int viewType;
    }
}
