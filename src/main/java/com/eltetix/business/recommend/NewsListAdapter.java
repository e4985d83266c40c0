/*
 * Shows recommended news as RecyclerView rows with a cover image, title, click count and a delete
 * button. Cover clicks open the item through NewsClickListener. Delete clicks go through
 * NewsDeleteClickListener to the OnDeleteListener given at construction. replaceItem lets a caller
 * swap one item in place and redraw only that row.
 */
package com.eltetix.business.recommend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.RecommendNewsBeen;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.NewsViewHolder> {
    Context context;
    private List<RecommendNewsBeen> newsList;

    OnDeleteListener deleteListener;


    public NewsListAdapter(Context context, List<RecommendNewsBeen> newsList, OnDeleteListener listener) {
        this.context = context;
        this.newsList = newsList;
        this.deleteListener = listener;
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        // Uses the holder's adapter position rather than the position argument to pick the item.
        int pos = holder.getAdapterPosition();
        final RecommendNewsBeen news = newsList.get(pos);

        holder.titleView.setText(news.title);
        // Rewrites the cover URL before loading, for example "a_6.jpg" becomes "a_w210.jpg". Every
        // occurrence of "_6." is replaced, and a URL without it loads unchanged.
        ImageLoadUtils.displayPlaceholder(holder.coverImage, news.cover_image.replace("_6.", "_w210."));
        holder.clickCountView.setText(news.click_count);

        holder.deleteButton.setOnClickListener(new NewsDeleteClickListener(this, holder));
        holder.coverImage.setOnClickListener(new NewsClickListener(this, news));
    }

    /**
     * Removes and reinserts at the same index, so the size stays the same and only this row is
     * rebound. The position must be from 0 to size minus 1, or remove throws.
     */
    public void replaceItem(int position, RecommendNewsBeen news) {
        newsList.remove(position);
        newsList.add(position, news);
        notifyItemChanged(position);
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_news_item, parent,
                false);
        return new NewsViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return newsList.size();
    }

    interface OnDeleteListener {
        void onItemDelete(int position);
    }

    class NewsViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleView;
        TextView clickCountView;
        ImageView deleteButton;

        public NewsViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.item_recommend_news_image);
            titleView = (TextView) itemView.findViewById(R.id.item_recommend_news_title);
            deleteButton = (ImageView) itemView.findViewById(R.id.item_recommend_news_delete);
            clickCountView = (TextView) itemView.findViewById(R.id.item_recommend_news_look);
        }
    }
}
