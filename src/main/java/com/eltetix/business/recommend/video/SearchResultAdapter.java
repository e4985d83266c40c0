/*
 * RecyclerView adapter that shows a list of strings as search results, one text label per row. It
 * reports taps by position to a SearchItemListener supplied by the caller.
 */
package com.eltetix.business.recommend.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetix.R;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchViewHolder> {
    private Context context;
    private List<String> items;
    /**
     * Package-visible so that SearchItemClickListener can call it when a label is tapped.
     */
    SearchItemListener listener;

    public interface SearchItemListener {
        public void onItemClick(int position);
    }

    public SearchResultAdapter(Context context, List<String> items, SearchItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_list_search, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, final int position) {
        holder.label.setText(items.get(position));
        // A new listener is attached on every bind so that its position matches the item this
        // recycled holder now shows.
        holder.label.setOnClickListener(new SearchItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the single TextView of item_video_list_search so binding avoids repeated view lookups.
     */
    class SearchViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public SearchViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.item_video_list_search_text);
        }
    }

}
