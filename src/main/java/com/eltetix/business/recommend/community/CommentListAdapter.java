/*
 * Supplies the rows of a comment list. Each row shows the author's avatar, nickname, text and
 * time, an inline list of replies, a link with the count of remaining replies, a like icon and a
 * delete icon. getView keeps one view holder per inflated row in the row's tag and fills it from
 * the comment at that position. It then attaches click listeners, each given this adapter and
 * either the position or the comment bean. The like state comes from AppPreferences, and the
 * delete icon is visible only when the comment's uid equals the stored user id.
 */
package com.eltetix.business.recommend.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.CommentListBeen;
import com.eltetix.entity.CommentTwoListBeen;
import com.eltetix.util.AppPreferences;
import com.eltetix.util.TimeFormatUtils;
import com.eltetix.util.image.ImageLoadUtils;
import com.eltetix.view.DisplayCompleteListView;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {

    Context context;
    private AppPreferences settings = AppPreferences.getInstance();
    private List<CommentListBeen> comments;
    CommentActionListener actionListener;

    public CommentListAdapter(Context context, List<CommentListBeen> comments,
                              CommentActionListener actionListener) {
        this.context = context;
        this.comments = comments;
        this.actionListener = actionListener;
        // AppPreferences is initialised with the context here, before any getView call reads like
        // flags or the user id from it.
        settings.init(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list view shows nothing rather than failing.
        return comments != null ? comments.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or a negative position; any other position is passed
        // straight to the list.
        if (comments != null && position >= 0) {
            return comments.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The new holder is only filled when a row is inflated. A recycled row swaps it for the
        // holder stored in its tag, so findViewById runs once per inflated row.
        CommentViewHolder holder = new CommentViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_list, parent, false);
            holder.headView = (ImageView) convertView.findViewById(R.id.item_comment_head);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_comment_name);
            holder.msgView = (TextView) convertView.findViewById(R.id.item_comment_msg);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_comment_time);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.item_comment_delete);
            holder.zanView = (ImageView) convertView.findViewById(R.id.item_comment_zan);
            holder.replyListView = (DisplayCompleteListView) convertView.findViewById(R.id.item_comment_listview);
            holder.replyCountView = (TextView) convertView.findViewById(R.id.item_comment_num);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        // Every view below is set on each call, because a recycled row still shows the values of
        // the comment it held before.
        CommentListBeen bean = comments.get(position);
        ImageLoadUtils.displayAvatar(holder.headView, bean.u_head);
        holder.nameView.setText(bean.u_nick);
        holder.msgView.setText(bean.content);
        holder.timeView.setText(TimeFormatUtils.formatSmartTime(bean.create_time));

        List<CommentTwoListBeen> twoList = bean.commentList;
        // Null and empty reply lists both hide the inline list. Otherwise a new
        // CommentReplyAdapter over this comment's replies is set on each bind.
        if (twoList == null || twoList.size() == 0) {
            holder.replyListView.setVisibility(View.GONE);
        } else {
            holder.replyListView.setVisibility(View.VISIBLE);
            CommentReplyAdapter adapter = new CommentReplyAdapter(context, bean.commentList);
            holder.replyListView.setAdapter(adapter);
        }

        // A nonzero commentCount shows the link with the number inside a fixed prompt; for
        // example, 3 puts the digit 3 between the prompt's two parts. Zero hides the link.
        if (bean.commentCount != 0) {
            holder.replyCountView.setVisibility(View.VISIBLE);
            holder.replyCountView.setText("查看剩余" + bean.commentCount + "条回复...");
        } else {
            holder.replyCountView.setVisibility(View.GONE);
        }

        // The key joins id, bid and a suffix as strings; for example, id 12 and bid 7 give
        // "127isZan". A missing key reads as false, which shows the not-liked icon.
        if (settings.getBoolean("" + bean.id + bean.bid + "isZan", false)) {
            holder.zanView.setImageResource(R.drawable.icon_pinlundianzanle);
        } else {
            holder.zanView.setImageResource(R.drawable.icon_pinlundianzan);
        }

        // Only the comment's author, whose uid equals the stored user id, sees the delete icon.
        if (settings.getUserId() == bean.uid) {
            holder.deleteView.setVisibility(View.VISIBLE);
        } else {
            holder.deleteView.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind so a recycled row reports its current position. The
        // row, reply-count link, delete icon and like icon get the position, while the avatar and
        // name get the bean.
        convertView.setOnClickListener(new LeftActionClickListener(this, position));
        holder.replyCountView.setOnClickListener(new MiddleActionClickListener(this, position));
        holder.deleteView.setOnClickListener(new RightActionClickListener(this, position));
        holder.zanView.setOnClickListener(new MoreActionClickListener(this, position));
        holder.headView.setOnClickListener(new AuthorAvatarClickListener(this, bean));
        holder.nameView.setOnClickListener(new AuthorNameClickListener(this, bean));

        return convertView;
    }

    /**
     * Caches a row's child views; getView stores it as the row's tag.
     */
    private static class CommentViewHolder {
        ImageView headView;
        TextView nameView;
        TextView msgView;
        TextView timeView;
        ImageView deleteView;
        ImageView zanView;
        DisplayCompleteListView replyListView;
        TextView replyCountView;
    }

    /**
     * Row actions, each identified by the row's position in the comment list.
     */
    public interface CommentActionListener {
        void onItemClick(int position);

        void onDeleteClick(int position);

        void onZanClick(int position);

        void onReplyCountClick(int position);
    }
}
