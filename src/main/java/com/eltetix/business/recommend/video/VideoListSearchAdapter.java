/*
 * Shows a list of strings as tappable text rows in a RecyclerView and hands the tapped row's
 * position to the listener given at construction. The list is read at each bind and count, so it
 * is used as passed in, not copied.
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

public class VideoListSearchAdapter extends RecyclerView.Adapter<VideoListSearchAdapter.NewsAllSearchHolder> {

    /**
     * Used only to get the inflater for new rows.
     */
    private Context mContext;

    private List<String> data;

    private OnClickSearchListener listener;

    public VideoListSearchAdapter(Context mContext, List<String> data, OnClickSearchListener listener) {
        this.mContext = mContext;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public NewsAllSearchHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        NewsAllSearchHolder holder = new NewsAllSearchHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_video_list_search, viewGroup, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(NewsAllSearchHolder newsAllSearchHolder, final int i) {
        // Each bind sets a new click handler holding this row's position, replacing the one from
        // the holder's earlier use.
        newsAllSearchHolder.text.setText(data.get(i));
        newsAllSearchHolder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.cleckSearch(i);

            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows.
        return data.size();
    }

    class NewsAllSearchHolder extends RecyclerView.ViewHolder {
        TextView text;

        public NewsAllSearchHolder(View itemView) {
            super(itemView);

            // Looked up once per holder, so rebinding a reused holder skips the search.
            text = itemView.findViewById(R.id.item_video_list_search_text);
        }
    }

    public interface OnClickSearchListener {
        void cleckSearch(int position);
    }
}
