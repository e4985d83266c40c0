/*
 * Supplies the rows of a comment's inline reply list, each showing the replier's name, the name
 * replied to and the reply text. getView keeps a holder in each inflated row's tag and refills the
 * three text views on every bind. It then attaches three listeners, each given this adapter and
 * the reply bean: one for the whole row, one for the replier's name and one for the replied-to
 * name.
 */
package com.eltetix.business.recommend.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.CommentTwoListBeen;

import java.util.List;

public class CommentReplyAdapter extends BaseAdapter {

    Context context;
    private List<CommentTwoListBeen> replies;

    public CommentReplyAdapter(Context context, List<CommentTwoListBeen> replies) {
        this.context = context;
        this.replies = replies;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return replies != null ? replies.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (replies != null && position >= 0) {
            return replies.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is only filled when a row is inflated; recycled rows take the one stored in
        // their tag.
        ReplyViewHolder holder = new ReplyViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_two_list, parent, false);
            holder.nickView = (TextView) convertView.findViewById(R.id.item_comment_two_nick);
            holder.replyToView = (TextView) convertView.findViewById(R.id.item_comment_two_u_nick);
            holder.contentView = (TextView) convertView.findViewById(R.id.item_comment_two_content);
            convertView.setTag(holder);
        } else {
            holder = (ReplyViewHolder) convertView.getTag();
        }

        CommentTwoListBeen bean = replies.get(position);
        holder.nickView.setText(bean.u_name);
        holder.replyToView.setText(bean.r_u_name);
        holder.contentView.setText(bean.content);

        // Listeners are set again on every bind so a recycled row acts on the reply it now shows,
        // not the one it showed before.
        convertView.setOnClickListener(new ReplyClickListener(this, bean));
        holder.nickView.setOnClickListener(new ReplyUserClickListener(this, bean));
        holder.replyToView.setOnClickListener(new ReplyTargetClickListener(this, bean));

        return convertView;
    }

    private static class ReplyViewHolder {
        TextView nickView;
        TextView replyToView;
        TextView contentView;
    }
}
