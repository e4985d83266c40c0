/*
 * Renders a feed of followed users' activity, one row per FriendInfoBean. The bean's type picks
 * one of four row kinds: article, review, question asked or question answered. getItemViewType
 * maps the type to a view type. getView then inflates or recycles the row and its holder, fills in
 * avatar, nickname, action text, title and relative time, and attaches the click listener for that
 * kind. An empty list still yields one row, the no-data layout. Relative times are measured
 * against nowTime, which is supplied through setNowTime.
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
import com.eltetix.entity.FriendInfoBean;
import com.eltetix.util.HtmlStripper;
import com.eltetix.util.TimeFormatUtils;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：   关注的人信息adapter
 */
public class FriendInfoAdapter extends BaseAdapter{

    /**
     * Replaced by the constructor's list. It must be non-null, because getCount, getItemViewType
     * and getView call size on it.
     */
    private List<FriendInfoBean> items = new ArrayList<>();

    /**
     * Package-private so the click listeners in this package can start activities from it.
     */
    Context context;
    /**
     * Defaults to 0, the only value for which getItem returns a bean instead of null.
     */
    private int listMode; // 模式
    /**
     * Reference time handed to TimeFormatUtils.formatRelativeTime together with each create_time;
     * it stays null until setNowTime is called.
     */
    private String nowTime;

    public FriendInfoAdapter(Context context, List<FriendInfoBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // An empty list reports one row, so the no-data layout in getView has a position to render
        // at.
        if(items.size()!=0){
            return items.size();
        }
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        // Four content kinds (0 to 3) plus view type 4, which is shared by the empty placeholder
        // and any unknown bean type. getItemViewType must stay below this count.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        int tempType = 0;
        if(items.size()!=0){
            tempType = items.get(position).type;
        } else {
            // Position 0 of an empty list is the placeholder, view type 4.
            tempType = 4;
        }
        int type = 0;
        // Types 0 to 3 pass through unchanged and anything else folds into 4; for example, a bean
        // type of 7 or -1 becomes 4.
        switch (tempType) {
            case 0:
                type = 0;
                break;
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            case 3:
                type = 3;
                break;
            default:
                type = 4;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        FriendItemHolder holder = null;
        if (items.size() != 0){
            int type = getItemViewType(position);
            // A fresh row. Each content kind inflates the same main_kanwen layout but gets its own
            // holder class, so the holder's class matches the view type when it is read back.
            if (convertView == null) {
                switch (type) {
                    case 0: // 文章
                        view = View.inflate(context, R.layout.main_kanwen, null);
                        holder = new ArticleHolder();
                        ((ArticleHolder) holder).picImage = (ImageView) view.findViewById(R.id.iv_comment_pic);
                        ((ArticleHolder) holder).authIcon = (ImageView) view.findViewById(R.id.iv_kanwen_is_authentication);
                        ((ArticleHolder) holder).nameText = (TextView) view.findViewById(R.id.tv_comment_name);
                        ((ArticleHolder) holder).descText = (TextView) view.findViewById(R.id.tv_comment_des);
                        ((ArticleHolder) holder).aboutText = (TextView) view.findViewById(R.id.tv_comment_about_des);
                        ((ArticleHolder) holder).timeText = (TextView) view.findViewById(R.id.tv_comment_time);
                        ((ArticleHolder) holder).topLayout = (LinearLayout) view.findViewById(R.id.ll_comment_top);
                        holder.viewType = 0;

                        break;

                    case 1: // 测评
                        view = View.inflate(context, R.layout.main_kanwen, null);
                        holder = new ReviewHolder();
                        ((ReviewHolder) holder).picImage = (ImageView) view.findViewById(R.id.iv_comment_pic);
                        ((ReviewHolder) holder).authIcon = (ImageView) view.findViewById(R.id.iv_kanwen_is_authentication);

                        ((ReviewHolder) holder).nameText = (TextView) view.findViewById(R.id.tv_comment_name);
                        ((ReviewHolder) holder).descText = (TextView) view.findViewById(R.id.tv_comment_des);
                        ((ReviewHolder) holder).aboutText = (TextView) view.findViewById(R.id.tv_comment_about_des);
                        ((ReviewHolder) holder).timeText = (TextView) view.findViewById(R.id.tv_comment_time);
                        ((ReviewHolder) holder).topLayout = (LinearLayout) view.findViewById(R.id.ll_comment_top);
                        holder.viewType = 1;

                        break;
                    case 2: // 提问
                        view = View.inflate(context, R.layout.main_kanwen, null);
                        holder = new AskedQuestionHolder();
                        ((AskedQuestionHolder) holder).picImage = (ImageView) view.findViewById(R.id.iv_comment_pic);
                        ((AskedQuestionHolder) holder).authIcon = (ImageView) view.findViewById(R.id.iv_kanwen_is_authentication);
                        ((AskedQuestionHolder) holder).nameText = (TextView) view.findViewById(R.id.tv_comment_name);
                        ((AskedQuestionHolder) holder).descText = (TextView) view.findViewById(R.id.tv_comment_des);
                        ((AskedQuestionHolder) holder).aboutText = (TextView) view.findViewById(R.id.tv_comment_about_des);
                        ((AskedQuestionHolder) holder).timeText = (TextView) view.findViewById(R.id.tv_comment_time);
                        ((AskedQuestionHolder) holder).topLayout = (LinearLayout) view.findViewById(R.id.ll_comment_top);
                        holder.viewType = 2;
                        break;

                    case 3: // 回答
                        view = View.inflate(context, R.layout.main_kanwen, null);
                        holder = new AnsweredQuestionHolder();
                        ((AnsweredQuestionHolder) holder).picImage = (ImageView) view.findViewById(R.id.iv_comment_pic);
                        ((AnsweredQuestionHolder) holder).authIcon = (ImageView) view.findViewById(R.id.iv_kanwen_is_authentication);
                        ((AnsweredQuestionHolder) holder).nameText = (TextView) view.findViewById(R.id.tv_comment_name);
                        ((AnsweredQuestionHolder) holder).descText = (TextView) view.findViewById(R.id.tv_comment_des);
                        ((AnsweredQuestionHolder) holder).aboutText = (TextView) view.findViewById(R.id.tv_comment_about_des);
                        ((AnsweredQuestionHolder) holder).timeText = (TextView) view.findViewById(R.id.tv_comment_time);
                        ((AnsweredQuestionHolder) holder).topLayout = (LinearLayout) view.findViewById(R.id.ll_comment_top);
                        holder.viewType = 3;

                        break;
                    // Unknown types get a bare View with a null holder as its tag. The bind switch
                    // below has no case 4, so this row stays blank and gets no listener.
                    default: // 未知类型，显示空行
                        view = new View(context);
                        break;
                }
                // Storing the holder as the tag lets a recycled convertView hand it back. ListView
                // recycles views only within the same view type, which keeps the casts below
                // matching.
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (FriendItemHolder) view.getTag();
            }

            // getItem returns null when listMode is not 0, so binding depends on listMode staying
            // 0.
            FriendInfoBean friendInfoBean = getItem(position);
            // Each case sets every text and the icon visibility, so nothing from a recycled row's
            // earlier item remains.
            switch (type) {
                case 0: // 文章
                    ImageLoadUtils.displayAvatar(((ArticleHolder) holder).picImage,friendInfoBean.head);
                    ((ArticleHolder) holder).nameText.setText(friendInfoBean.nick);
                    ((ArticleHolder) holder).descText.setText("发表了文章");
                    ((ArticleHolder) holder).aboutText.setText(friendInfoBean.title);
                    ((ArticleHolder) holder).timeText.setText(TimeFormatUtils.formatRelativeTime(nowTime,friendInfoBean.create_time));
                    // A kk_uid of 0 hides the authentication icon and any other value shows it.
                    // Both branches are needed because the view may be reused.
                    if(friendInfoBean.kk_uid == 0){
                        ((ArticleHolder) holder).authIcon.setVisibility(View.GONE);
                    } else {
                        ((ArticleHolder) holder).authIcon.setVisibility(View.VISIBLE);
                    }
                    // A new listener is attached on every bind, replacing the one from the row's
                    // previous item, so a click opens this row's bean.
                    view.setOnClickListener(new FriendNewsClickListener(this, friendInfoBean));
                    break;
                case 1: // 测评
                    // Only reviews pass the title through HtmlStripper.stripHtml; the other kinds
                    // show it raw.
                    ImageLoadUtils.displayAvatar(((ReviewHolder) holder).picImage,friendInfoBean.head);
                    ((ReviewHolder) holder).nameText.setText(friendInfoBean.nick);
                    ((ReviewHolder) holder).descText.setText("发表了测评");
                    ((ReviewHolder) holder).aboutText.setText(HtmlStripper.stripHtml(friendInfoBean.title));
                    ((ReviewHolder) holder).timeText.setText(TimeFormatUtils.formatRelativeTime(nowTime,friendInfoBean.create_time));
                    if(friendInfoBean.kk_uid == 0){
                        ((ReviewHolder) holder).authIcon.setVisibility(View.GONE);
                    } else {
                        ((ReviewHolder) holder).authIcon.setVisibility(View.VISIBLE);
                    }
                    // Each kind gets its own listener class: articles FriendNewsClickListener,
                    // reviews FriendAssessClickListener, questions FriendQuestionClickListener and
                    // answers FriendAnswerClickListener.
                    view.setOnClickListener(new FriendAssessClickListener(this, friendInfoBean));
                    break;
                case 2: // 提问
                    ImageLoadUtils.displayAvatar(((AskedQuestionHolder) holder).picImage,friendInfoBean.head);
                    ((AskedQuestionHolder) holder).nameText.setText(friendInfoBean.nick);
                    ((AskedQuestionHolder) holder).descText.setText("提出了问题");
                    ((AskedQuestionHolder) holder).aboutText.setText(friendInfoBean.title);
                    ((AskedQuestionHolder) holder).timeText.setText(TimeFormatUtils.formatRelativeTime(nowTime,friendInfoBean.create_time));
                    if(friendInfoBean.kk_uid == 0){
                        ((AskedQuestionHolder) holder).authIcon.setVisibility(View.GONE);
                    } else {
                        ((AskedQuestionHolder) holder).authIcon.setVisibility(View.VISIBLE);
                    }
                    view.setOnClickListener(new FriendQuestionClickListener(this, friendInfoBean));
                    break;
                case 3: // 回答
                    ImageLoadUtils.displayAvatar(((AnsweredQuestionHolder) holder).picImage,friendInfoBean.head);
                    ((AnsweredQuestionHolder) holder).nameText.setText(friendInfoBean.nick);
                    ((AnsweredQuestionHolder) holder).descText.setText("回答了问题");
                    ((AnsweredQuestionHolder) holder).aboutText.setText(friendInfoBean.title);
                    ((AnsweredQuestionHolder) holder).timeText.setText(TimeFormatUtils.formatRelativeTime(nowTime,friendInfoBean.create_time));
                    if(friendInfoBean.kk_uid == 0){
                        ((AnsweredQuestionHolder) holder).authIcon.setVisibility(View.GONE);
                    } else {
                        ((AnsweredQuestionHolder) holder).authIcon.setVisibility(View.VISIBLE);
                    }
                    view.setOnClickListener(new FriendAnswerClickListener(this, friendInfoBean));
                    break;
            }
        } else {
            // The empty state inflates my_main_no_data on every call and ignores convertView, so
            // this row is not recycled.
            view = View.inflate(context, R.layout.my_main_no_data, null);
        }

        return view;
    }

    /**
     * Only stores the value. Rows pick it up the next time getView runs, so updated times appear
     * only after rows are rebound.
     */
    public void setNowTime(String now){
        nowTime = now;
    }

    @Override
    public FriendInfoBean getItem(int position) {
        // getView calls this only when items is non-empty, so position is within range there.
        if (listMode == 0) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * Common base, so a single cast from the view tag works for all kinds; viewType records which
     * kind, 0 to 3, the holder was built for.
     */
    private static class FriendItemHolder {
        int viewType;
    }

    /**
     * The four holder classes carry the same views; keeping them as separate classes lets each
     * bind case cast to its own type.
     */
    private class ArticleHolder extends FriendItemHolder {
        ImageView picImage,authIcon;
        TextView nameText;
        TextView descText;
        TextView aboutText;
        TextView timeText;
        LinearLayout topLayout;
    }


    private class ReviewHolder extends FriendItemHolder {
        ImageView picImage,authIcon;
        TextView nameText;
        TextView descText;
        TextView aboutText;
        TextView timeText;
        LinearLayout topLayout;
    }


    private class AskedQuestionHolder extends FriendItemHolder {
        ImageView picImage,authIcon;
        TextView nameText;
        TextView descText;
        TextView aboutText;
        TextView timeText;
        LinearLayout topLayout;
    }


    private class AnsweredQuestionHolder extends FriendItemHolder {
        ImageView picImage,authIcon;
        TextView nameText;
        TextView descText;
        TextView aboutText;
        TextView timeText;
        LinearLayout topLayout;
    }
}
