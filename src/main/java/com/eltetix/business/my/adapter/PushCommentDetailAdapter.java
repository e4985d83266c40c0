/*
 * Shows the replies under a pushed comment as rows of replier name, replied-to name and text.
 * Tapping a row does not navigate. It sends a broadcast with action com.answer.comment carrying
 * the reply's id and the replier's nickname, for a receiver to act on.
 */
package com.eltetix.business.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.PushCommentDetailListBeen;

import java.util.List;

public class PushCommentDetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<PushCommentDetailListBeen> data;

    public PushCommentDetailAdapter(Context mContext, List<PushCommentDetailListBeen> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or a negative position; a position past the end still
        // throws from List.get.
        return data == null ? null : (position < 0 ? null : data.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The fresh holder is filled only when a view is inflated; for a recycled view it is
        // replaced by the one stored in the tag.
        HolderView holder = new HolderView();
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_push_comment_detail, parent, false);
            holder.nickTv = (TextView) convertView.findViewById(R.id.item_push_comment_detail_nick);
            holder.uNickTv = (TextView) convertView.findViewById(R.id.item_push_comment_detail_u_nick);
            holder.contentTv = (TextView) convertView.findViewById(R.id.item_push_comment_detail_content);

            convertView.setTag(holder);
        } else
            holder = (HolderView) convertView.getTag();
        final PushCommentDetailListBeen been = data.get(position);
        holder.nickTv.setText(been.u_name);
        holder.uNickTv.setText(been.r_u_name);
        holder.contentTv.setText(been.content);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // been is final, so each row's listener carries that row's reply; its id and
                // u_name go out as the extras "id" and "nick".
                Intent intent = new Intent("com.answer.comment");
                intent.putExtra("id", been.id);
                intent.putExtra("nick", been.u_name);
                mContext.sendBroadcast(intent);
            }
        });

        return convertView;
    }

    private static class HolderView {
        TextView nickTv;
        TextView uNickTv;
        TextView contentTv;
    }
}
