/*
 * Fills a list with the current user's comments: each row shows the nickname and avatar passed to
 * the constructor, the same for every row, next to the comment text, the content it answered, its
 * source and relative times. Those times come from TimeUtil.getTimeFrom, measured against the
 * server time given through setServerTime, so that setter should run before rows are drawn. Each
 * row has two click targets keyed on the item's type code. The whole row opens a detail screen
 * chosen by type, and the top block always opens PushCommentDetailActivity with isPush set.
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
import com.eltetix.business.my.PushCommentDetailActivity;
import com.eltetix.business.recommend.community.AnswerDetailActivity;
import com.eltetix.business.recommend.community.CommentListActivity;
import com.eltetix.business.recommend.kanke.KankeAssessDetailActivity;
import com.eltetix.business.recommend.news.NewsDetailActivity;
import com.eltetix.business.recommend.video.VideoDetailActivity;
import com.eltetix.entity.CommentListBean;
import com.eltetix.util.TimeUtil;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so items the caller adds to its own list show up once the
     * adapter is notified; getCount and getItem read it directly.
     */
    private List<CommentListBean> data;
    //所有信息流,0是资讯,1是坎客测评,2是视频,3是觉问-问题,4是觉问-回答,5是视频回复,
    //6是提问回复,7是觉问回答回复.8是视频回复回复,9是提问回复的回复


    private Context mContext;

    /**
     * Avatar source handed to ImageLoadUtils.displayAvatar on every getView call; every row shows
     * the same avatar.
     */
    private String head;

    private String nick;
    /**
     * Reference "now" for the relative timestamps; it stays null until setServerTime is called,
     * and rows drawn before that pass null to TimeUtil.getTimeFrom.
     */
    private String serverTime;

    /**
     * Stores the shared nickname and avatar that getView writes into every row, alongside the list
     * of comments.
     */
    public CommentAdapter(Context mContext, List<CommentListBean> data, String head, String nick) {
        this.data = new ArrayList<>();
        this.mContext = mContext;
        this.data = data;
        this.head = head;
        this.nick = nick;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CommentListBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows are told apart by position, as getItem does.
        return 0;
    }

    /**
     * Does not redraw anything by itself; rows already on screen keep their old relative times
     * until the list is redrawn, for example after notifyDataSetChanged.
     */
    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentHolder holder;
        // The row is inflated and its child views cached in a CommentHolder, stored as the view's
        // tag, only on first use. A recycled convertView hands back that holder, so the
        // findViewById lookups run once per row view.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.comment_list_item, null);
            holder = new CommentHolder();
            holder.ivCommentPic = (ImageView) convertView.findViewById(R.id.iv_comment_pic);
            holder.tvCommentName = (TextView) convertView.findViewById(R.id.tv_comment_name);
            holder.tvCommentDes = (TextView) convertView.findViewById(R.id.tv_comment_des);
            holder.tvCommentAbout = (TextView) convertView.findViewById(R.id.tv_comment_about_des);
            holder.tvDesTime = (TextView) convertView.findViewById(R.id.tv_comment_creat_time);
            holder.tvCommentTime = (TextView) convertView.findViewById(R.id.tv_comment_time);
            holder.tvDesFrom = (TextView) convertView.findViewById(R.id.tv_comment_des_from);
            holder.llTop = (LinearLayout) convertView.findViewById(R.id.ll_comment_top);
            holder.llTimeFrom = (LinearLayout) convertView.findViewById(R.id.ll_time_from);
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();

        }
        // Everything below runs for new and recycled rows alike, so every text, the strip
        // visibility and both click listeners are set again here. info is final so the listeners
        // capture this row's item, not whatever the view shows later.
        final CommentListBean info = getItem(position);
        //所有信息流,0是资讯,1是坎客测评,2是视频,3是觉问-问题,4是觉问-回答,5是视频回复,6是提问回复,7是觉问回答回复.8是视频回复回复,9是提问回复的回复

        holder.tvCommentAbout.setText(info.been_content);
        holder.tvCommentDes.setText(info.content);
        holder.tvCommentName.setText(nick);
        ImageLoadUtils.displayAvatar(holder.ivCommentPic, head);
        holder.tvDesFrom.setText(info.source);
        // The commented item's publish time gets a bullet prefix, and the comment's own time goes
        // on the line below; both use serverTime as the reference point.
        holder.tvDesTime.setText("▪ " + TimeUtil.getTimeFrom(serverTime, info.screate_time));
        holder.tvCommentTime.setText(TimeUtil.getTimeFrom(serverTime, info.create_time));
        // Types 0, 1 and 2 show the source/time strip. For 0 and 2 the source and time are written
        // again, and for 1 only the source. Types 3 to 9 hide the strip with GONE, so it takes no
        // space in the row.
        switch (info.type) {
            case 0:
            case 2:
                holder.llTimeFrom.setVisibility(View.VISIBLE);
                holder.tvDesFrom.setText(info.source);
                holder.tvDesTime.setText("▪ " + TimeUtil.getTimeFrom(serverTime, info.screate_time));
                break;
            case 1:
                holder.llTimeFrom.setVisibility(View.VISIBLE);
                holder.tvDesFrom.setText(info.source);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                holder.llTimeFrom.setVisibility(View.GONE);
                break;
        }

        //跳转详情页面
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 0 to 2 open the item's own detail screen with bid turned into a String
                // under "id". Type 3 passes bid unconverted under "bid". Type 4 sends aw_id as
                // "id" and bid as "bid", both as Strings. Types 5 to 9 open
                // PushCommentDetailActivity with bid, rid as "cid" and a type code.
                switch (info.type) {
                    case 0:
                        Intent infoIntent = new Intent(mContext, NewsDetailActivity.class);
                        infoIntent.putExtra("id", info.bid + "");
                        mContext.startActivity(infoIntent);
                        break;
                    case 1:
                        Intent ceIntent = new Intent(mContext, KankeAssessDetailActivity.class);
                        ceIntent.putExtra("id", info.bid + "");
                        mContext.startActivity(ceIntent);

                        break;
                    case 2:
                        Intent videoIntent = new Intent(mContext, VideoDetailActivity.class);
                        videoIntent.putExtra("id", info.bid + "");
                        mContext.startActivity(videoIntent);

                        break;
                    case 3:
                        Intent jiaoIntent = new Intent(mContext, CommentListActivity.class);
                        jiaoIntent.putExtra("bid", info.bid);
                        mContext.startActivity(jiaoIntent);

                        break;
                    case 4:
                        Intent intent = new Intent(mContext, AnswerDetailActivity.class);
                        intent.putExtra("id", info.aw_id + "");
                        intent.putExtra("bid", info.bid + "");

                        mContext.startActivity(intent);
                        break;
                    // Reply types map to the detail screen's type code as 5→1, 6→0, 7→4, 8→2 and
                    // 9→3. For example, a row of type 7 opens PushCommentDetailActivity with type
                    // 4. Of these five cases, only type 9 adds isPush.
                    case 5:
                        Intent videoPingIntent = new Intent(mContext, PushCommentDetailActivity.class);
                        videoPingIntent.putExtra("id", info.bid);
                        videoPingIntent.putExtra("cid", info.rid);
                        videoPingIntent.putExtra("type", 1);

                        mContext.startActivity(videoPingIntent);

                        break;
                    case 6:
                        Intent videoPingIntent1 = new Intent(mContext, PushCommentDetailActivity.class);
                        videoPingIntent1.putExtra("id", info.bid);
                        videoPingIntent1.putExtra("cid", info.rid);
                        videoPingIntent1.putExtra("type", 0);

                        mContext.startActivity(videoPingIntent1);

                        break;
                    case 7:
                        Intent videoPingIntent2 = new Intent(mContext, PushCommentDetailActivity.class);
                        videoPingIntent2.putExtra("id", info.bid);
                        videoPingIntent2.putExtra("cid", info.rid);
                        videoPingIntent2.putExtra("type", 4);

                        mContext.startActivity(videoPingIntent2);

                        break;
                    case 8:
                        Intent videoPingIntent3 = new Intent(mContext, PushCommentDetailActivity.class);
                        videoPingIntent3.putExtra("id", info.bid);
                        videoPingIntent3.putExtra("cid", info.rid);
                        videoPingIntent3.putExtra("type", 2);

                        mContext.startActivity(videoPingIntent3);

                        break;
                    case 9:
                        Intent videoPingIntent4 = new Intent(mContext, PushCommentDetailActivity.class);
                        videoPingIntent4.putExtra("id", info.bid);
                        videoPingIntent4.putExtra("cid", info.rid);
                        videoPingIntent4.putExtra("type", 3);
                        videoPingIntent4.putExtra("isPush", true);
                        mContext.startActivity(videoPingIntent4);

                        break;
                }
            }

        });
        //跳转下个页面
        holder.llTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every type opens PushCommentDetailActivity with isPush true, keyed by bid and
                // rid. The code repeats every five types: 0 and 5 give 1, 1 and 6 give 0, 2 and 7
                // give 4, 3 and 8 give 2, 4 and 9 give 3. Because llTop sits inside the row and
                // has its own listener, a tap on it is handled here and not by the row's listener.
                switch (info.type) {
                    case 0:
                        Intent infoIntent = new Intent(mContext, PushCommentDetailActivity.class);
                        infoIntent.putExtra("id", info.bid);
                        infoIntent.putExtra("cid", info.rid);
                        infoIntent.putExtra("type", 1);
                        infoIntent.putExtra("isPush", true);

                        mContext.startActivity(infoIntent);
                        break;
                    case 1:
                        Intent ceIntent = new Intent(mContext, PushCommentDetailActivity.class);
                        ceIntent.putExtra("id", info.bid);
                        ceIntent.putExtra("cid", info.rid);
                        ceIntent.putExtra("type", 0);
                        ceIntent.putExtra("isPush", true);

                        mContext.startActivity(ceIntent);
                        break;
                    case 2:
                        Intent videoIntent = new Intent(mContext, PushCommentDetailActivity.class);
                        videoIntent.putExtra("id", info.bid);
                        videoIntent.putExtra("cid", info.rid);
                        videoIntent.putExtra("type", 4);
                        videoIntent.putExtra("isPush", true);

                        mContext.startActivity(videoIntent);
                        break;
                    case 3:
                        Intent jiaoIntent = new Intent(mContext, PushCommentDetailActivity.class);
                        jiaoIntent.putExtra("id", info.bid);
                        jiaoIntent.putExtra("cid", info.rid);
                        jiaoIntent.putExtra("type", 2);
                        jiaoIntent.putExtra("isPush", true);

                        mContext.startActivity(jiaoIntent);
                        break;
                    case 4:
                        Intent intent = new Intent(mContext, PushCommentDetailActivity.class);
                        intent.putExtra("id", info.bid);
                        intent.putExtra("cid", info.rid);
                        intent.putExtra("type", 3);
                        intent.putExtra("isPush", true);

                        mContext.startActivity(intent);
                        break;
                    case 5:
                        Intent videoPingIntent = new Intent(mContext, PushCommentDetailActivity.class);
                        videoPingIntent.putExtra("id", info.bid);
                        videoPingIntent.putExtra("cid", info.rid);
                        videoPingIntent.putExtra("type", 1);
                        videoPingIntent.putExtra("isPush", true);

                        mContext.startActivity(videoPingIntent);
                        break;
                    case 6:
                        Intent videoPingIntent1 = new Intent(mContext, PushCommentDetailActivity.class);
                        videoPingIntent1.putExtra("id", info.bid);
                        videoPingIntent1.putExtra("cid", info.rid);
                        videoPingIntent1.putExtra("type", 0);
                        videoPingIntent1.putExtra("isPush", true);

                        mContext.startActivity(videoPingIntent1);

                        break;
                    case 7:
                        Intent videoPingIntent2 = new Intent(mContext, PushCommentDetailActivity.class);
                        videoPingIntent2.putExtra("id", info.bid);
                        videoPingIntent2.putExtra("cid", info.rid);
                        videoPingIntent2.putExtra("type", 4);
                        videoPingIntent2.putExtra("isPush", true);

                        mContext.startActivity(videoPingIntent2);

                        break;
                    case 8:
                        Intent videoPingIntent3 = new Intent(mContext, PushCommentDetailActivity.class);
                        videoPingIntent3.putExtra("id", info.bid);
                        videoPingIntent3.putExtra("cid", info.rid);
                        videoPingIntent3.putExtra("type", 2);
                        videoPingIntent3.putExtra("isPush", true);

                        mContext.startActivity(videoPingIntent3);

                        break;
                    case 9:
                        Intent videoPingIntent4 = new Intent(mContext, PushCommentDetailActivity.class);
                        videoPingIntent4.putExtra("id", info.bid);
                        videoPingIntent4.putExtra("cid", info.rid);
                        videoPingIntent4.putExtra("type", 3);
                        videoPingIntent4.putExtra("isPush", true);

                        mContext.startActivity(videoPingIntent4);

                        break;
                }
            }

        });
        return convertView;
    }

    /**
     * Caches one row's child views so recycled rows skip lookups. llTop takes the push-detail
     * click, and llTimeFrom is the source/time strip shown or hidden by type.
     */
    private class CommentHolder {
        ImageView ivCommentPic;
        // 头像
        TextView tvCommentName;
        // 名字
        TextView tvCommentDes;
        // 内容信息

        TextView tvCommentTime;
        // 评论时间
        TextView tvCommentAbout;
        // 相关信息
        TextView tvDesTime;
        // 文章发表时间,写在tvCommentAbout下
        TextView tvDesFrom;
        // 文章来源,写在tvCommentAbout下
        LinearLayout llTop;
        LinearLayout llTimeFrom;
    }
}
