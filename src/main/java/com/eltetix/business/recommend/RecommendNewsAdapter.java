/*
 * Drives a RecyclerView list of recommended news, where each row shows a title, a cover image and
 * a click count. Tapping the image opens the article, and tapping the delete icon passes the row's
 * current position to the NewsDeleteListener given at construction. change and removeData edit the
 * shared list in place and send single-item notifications, so only the affected rows are redrawn
 * or animated.
 */
package com.eltetix.business.recommend;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.business.recommend.news.NewsDetailActivity;
import com.eltetix.entity.RecommendNewsBeen;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.List;

public class RecommendNewsAdapter extends RecyclerView.Adapter<RecommendNewsAdapter.NewsHolder>{

    private Context mContext;
    private List<RecommendNewsBeen> data;
    private NewsDeleteListener listener;

    public RecommendNewsAdapter(Context context, List<RecommendNewsBeen> data, NewsDeleteListener listener){
        this.mContext = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NewsHolder holder = new NewsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recommend_news_item,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final NewsHolder holder, int position) {
        // Uses the holder's current adapter position rather than the position argument.
        final RecommendNewsBeen been = data.get(holder.getAdapterPosition());
        holder.title.setText(been.title);
        // Rewrites every "_6." in the cover URL to "_w210.", e.g. a_6.jpg becomes a_w210.jpg,
        // before loading the image.
        ImageLoadUtils.displayPlaceholder(holder.image, been.cover_image.replace("_6.","_w210."));
        holder.lookTv.setText(been.click_count);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position when the tap happens, so it accounts for rows removed since
                // this holder was bound.
                listener.onDeleteClick(holder.getAdapterPosition());
            }
        });
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到详情页
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                intent.putExtra("id",been.id);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Removing and then adding at the same index keeps the list size and order, and only that one
     * row is rebound. The index must already be in range.
     */
    public void change(int index, RecommendNewsBeen been){
        data.remove(index);
        data.add(index,been);
        notifyItemChanged(index);
    }

    /**
     * notifyItemRemoved lets the RecyclerView animate the removal and shift the rows after it
     * without rebinding the whole list.
     */
    public void removeData(int position){
        data.remove(position);
        notifyItemRemoved(position);
    }

    class NewsHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView title;
        ImageView delete;
        TextView lookTv;

        public NewsHolder(View view){
            super(view);
            image = (ImageView) view.findViewById(R.id.item_recommend_news_image);
            title = (TextView) view.findViewById(R.id.item_recommend_news_title);
            delete = (ImageView) view.findViewById(R.id.item_recommend_news_delete);
            lookTv = (TextView) view.findViewById(R.id.item_recommend_news_look);
        }
    }

    /**
     * Package-private callback through which the host learns which row's delete icon was tapped.
     */
    interface NewsDeleteListener{
        void onDeleteClick(int position);
    }
}
