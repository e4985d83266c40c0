/*
 * Lists push comment details, one row per PushCommentDetailListBeen, showing the commenter's name,
 * the name being replied to and the comment text. Rows are recycled through a CommentViewHolder
 * kept in the view tag. Each bind attaches a PushCommentClickListener carrying that row's bean.
 */
package com.eltetix.business.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.PushCommentDetailListBeen;

import java.util.List;

public class PushCommentAdapter extends BaseAdapter {

    Context context;

    private List<PushCommentDetailListBeen> comments;

    public PushCommentAdapter(Context context, List<PushCommentDetailListBeen> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows.
        return comments != null ? comments.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or a negative position; any other position goes straight to
        // List.get.
        if (comments != null && position >= 0) return comments.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is created on every call but is replaced by the tagged one when convertView is
        // recycled.
        CommentViewHolder vh = new CommentViewHolder();
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflating against parent with attachToRoot false applies the layout's params without
            // adding the view to parent.
            convertView = inflater.inflate(R.layout.item_push_comment_detail, parent, false);
            vh.nickText = (TextView) convertView.findViewById(R.id.item_push_comment_detail_nick);
            vh.uNickText = (TextView) convertView.findViewById(R.id.item_push_comment_detail_u_nick);
            vh.contentText = (TextView) convertView.findViewById(R.id.item_push_comment_detail_content);
            convertView.setTag(vh);
        } else {
            vh = (CommentViewHolder) convertView.getTag();
        }
        PushCommentDetailListBeen infoBeen = comments.get(position);
        vh.nickText.setText(infoBeen.u_name);
        vh.uNickText.setText(infoBeen.r_u_name);
        vh.contentText.setText(infoBeen.content);

        // The listener is rebound on every call, so a recycled row opens its current comment.
        convertView.setOnClickListener(new PushCommentClickListener(this, infoBeen));
        return convertView;
    }

    private static class CommentViewHolder {
        TextView nickText;
        TextView uNickText;
        TextView contentText;
    }
}
