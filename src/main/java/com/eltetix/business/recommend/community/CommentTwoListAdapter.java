/*
 * Binds a list of CommentTwoListBeen replies to rows that show the author's name, the name of the
 * user being replied to, and the reply text. Tapping a row broadcasts an intent with action
 * "com.answer.comment" that carries the reply's id and author name. Tapping either name starts
 * PersonalDetailsActivity with that user's uid and type 5. Inflated rows are recycled through a
 * HolderView kept in each view's tag.
 */
package com.eltetix.business.recommend.community;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.business.my.PersonalDetailsActivity;
import com.eltetix.entity.CommentTwoListBeen;

import java.util.List;

public class CommentTwoListAdapter extends BaseAdapter {
    private List<CommentTwoListBeen> data;
    private Context mContext;
    public CommentTwoListAdapter(Context mContext, List<CommentTwoListBeen> data){
        this.mContext=mContext;
        this.data=data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. That is also why getView can index data directly: with zero
        // rows the list never asks for a view.
        return data != null ?data.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Yields null for a null list or a negative position; any other position goes straight to
        // List.get.
        return data != null && position >= 0 ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holder=new HolderView();
        // findViewById runs only when a row is first inflated. A recycled row reuses the holder
        // stored in its tag, and the holder created above is then discarded.
        if(convertView==null){
            convertView=LayoutInflater.from(mContext).inflate(R.layout.item_comment_two_list,parent,false);
            holder.nickTv=(TextView)convertView.findViewById(R.id.item_comment_two_nick);
            holder.uNickTv=(TextView)convertView.findViewById(R.id.item_comment_two_u_nick);
            holder.contentTv=(TextView)convertView.findViewById(R.id.item_comment_two_content);
            convertView.setTag(holder);
        }else{
            holder=(HolderView)convertView.getTag();
        }
        final CommentTwoListBeen been=data.get(position);
        holder.nickTv.setText(been.u_name);
        holder.uNickTv.setText(been.r_u_name);
        holder.contentTv.setText(been.content);
        // All three listeners are reattached on every bind, so a recycled row acts on the reply it
        // now shows rather than the one it held before. Each listener closes over the final been.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent("com.answer.comment");
                intent.putExtra("id",been.id);
                intent.putExtra("nick",been.u_name);
                mContext.sendBroadcast(intent);
            }
        });
        holder.nickTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,PersonalDetailsActivity.class);
                intent.putExtra("uid",been.uid);
                intent.putExtra("type",5);
                mContext.startActivity(intent);
            }
        });
        holder.uNickTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,PersonalDetailsActivity.class);
                intent.putExtra("uid",been.r_uid);
                intent.putExtra("type",5);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    private static class HolderView{
        TextView nickTv,uNickTv;
        TextView contentTv;
    }
}
