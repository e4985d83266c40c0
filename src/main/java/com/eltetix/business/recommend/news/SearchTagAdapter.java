/*
 * A RecyclerView adapter that shows a list of tag strings, one per item_news_all_search row, and
 * reports taps by position through OnSearchTagClickListener. onCreateViewHolder inflates a row and
 * caches its TextView. onBindViewHolder sets the text and attaches a SearchTagClickListener that
 * carries the row's position.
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

public class SearchTagAdapter  extends RecyclerView.Adapter<SearchTagAdapter.SearchTagHolder> {
    private List<String> tags;
    private Context context;
    /**
     * Package-visible so that SearchTagClickListener can call it.
     */
    OnSearchTagClickListener listener;

    public SearchTagAdapter(Context context, List<String> tags, OnSearchTagClickListener listener) {
        this.context = context;
        this.tags = tags;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SearchTagHolder holder, final int position) {
        holder.text.setText(tags.get(position));
        // The position is fixed when the row is bound, so rows must be bound again after the list
        // changes.
        holder.text.setOnClickListener(new SearchTagClickListener(SearchTagAdapter.this, position));
    }

    @Override
    public SearchTagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchTagHolder(LayoutInflater.from(context).inflate(R.layout.item_news_all_search, parent, false));
    }

    @Override
    public int getItemCount() {
        // Requires a non-null tags list.
        return tags.size();
    }

    /**
     * Receives the index into the tags list; the implementer looks up the tag itself.
     */
    public interface OnSearchTagClickListener {
        void onTagClick(int position);
    }

    class SearchTagHolder extends RecyclerView.ViewHolder {
        TextView text;

        public SearchTagHolder(View view) {
            super(view);
            text = (TextView) view.findViewById(R.id.item_news_all_search_text);
        }
    }
}
