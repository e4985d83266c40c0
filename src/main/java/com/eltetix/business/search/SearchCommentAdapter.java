/*
 * Adapts a list of search comments to rows showing an avatar, a nickname, the content with HTML
 * stripped and an optional badge. Every row opens the answer detail screen through
 * CommentClickListener. The adapter keeps a reference to the caller's list, so changes to that
 * list appear after the next redraw. The context is package-visible because the click listener
 * starts its activity from it.
 */
package com.eltetix.business.search;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.SearchCommentBeen;
import com.eltetix.util.HtmlStripper;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.List;

public class SearchCommentAdapter extends BaseAdapter {

    private List<SearchCommentBeen> comments;
    Context context;

    public SearchCommentAdapter(Context context, List<SearchCommentBeen> commentList) {
        this.context = context;
        this.comments = commentList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so an item holding no comments renders no rows instead of
        // failing.
        return comments != null ? comments.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return comments == null || position < 0 ? null : comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is built on every call but is only kept when a new row is inflated; a
        // recycled row swaps it for the holder stored in its tag.
        CommentViewHolder holder = new CommentViewHolder();
        View view;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_search_communicate_item, parent, false);
            holder.head = (ImageView) view.findViewById(R.id.item_search_communicate_item_head);
            holder.name = (TextView) view.findViewById(R.id.item_search_communicate_item_name);
            holder.flag = (TextView) view.findViewById(R.id.item_search_communicate_item_flag);
            holder.content = (TextView) view.findViewById(R.id.item_search_communicate_item_content);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CommentViewHolder) view.getTag();
        }

        SearchCommentBeen been = comments.get(position);
        ImageLoadUtils.displayAvatar(holder.head, been.u_head);
        holder.name.setText(been.u_nick);
        holder.content.setText(HtmlStripper.stripHtml(been.content));
        // comment_type 0 hides the badge; 1 and 2 show it, each with its own background, text and
        // text colour.
        switch (been.comment_type){
            case 0:
                holder.flag.setVisibility(View.GONE);
                break;
            case 1:
                holder.flag.setVisibility(View.VISIBLE);
                holder.flag.setBackgroundResource(R.drawable.blue_box_background_blue);
                holder.flag.setText("受邀");
                holder.flag.setTextColor(ContextCompat.getColor(context, R.color.yao_blue));
                break;
            case 2:
                holder.flag.setVisibility(View.VISIBLE);
                holder.flag.setBackgroundResource(R.drawable.red_box_background_red);
                holder.flag.setText("热门");
                holder.flag.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                break;
        }
        // A new listener is attached on each bind so that a recycled row opens the comment it now
        // shows, not the one it was first built for.
        view.setOnClickListener(new CommentClickListener(this,been));
        return view;
    }


    /**
     * Caches the four child views that are looked up once per inflated row and stored as that
     * row's tag.
     */
    private static class CommentViewHolder {
        ImageView head;
        TextView name;
        TextView flag;
        TextView content;
    }
}
