/*
 * Shows a list of strings in a RecyclerView, one TextView per item, and reports each tap on a text
 * to the OnClickSearchListener passed in the constructor as the item's position, leaving the
 * caller to read the string from its own list.
 */
package com.eltetix.business.recommend.news;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetix.R;

import java.util.List;

public class NewsAllSearchAdapter extends RecyclerView.Adapter<NewsAllSearchAdapter.NewsAllSearchHolder> {

    private Context mContext;
    private List<String> data;
    private OnClickSearchListener listener;

    public interface OnClickSearchListener {
        void cleckSearch(int position);
    }

    public NewsAllSearchAdapter(Context mContext, List<String> data, OnClickSearchListener listener) {
        this.mContext = mContext;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public NewsAllSearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NewsAllSearchHolder holder = new NewsAllSearchHolder(LayoutInflater.from(mContext).
                inflate(R.layout.item_news_all_search, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(NewsAllSearchHolder holder, final int position) {
        holder.text.setText(data.get(position));
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//搜索
                listener.cleckSearch(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list held by reference, so changes made by the caller appear after a
        // RecyclerView notify call.
        return data.size();
    }

    class NewsAllSearchHolder extends RecyclerView.ViewHolder {

        TextView text;

        public NewsAllSearchHolder(View itemView) {
            super(itemView);
            this.text = (TextView) itemView.findViewById(R.id.item_news_all_search_text);
        }
    }
}
