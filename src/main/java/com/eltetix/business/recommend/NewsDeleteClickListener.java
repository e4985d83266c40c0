package com.eltetix.business.recommend;

import android.view.View;

/**
 * Reports the deletion through the adapter's deleteListener, using holder.getAdapterPosition() read at click time
 * rather than a position captured at bind.
 */
class NewsDeleteClickListener implements View.OnClickListener {
    final NewsListAdapter adapter;
    final NewsListAdapter.NewsViewHolder holder;

    NewsDeleteClickListener(NewsListAdapter adapter, NewsListAdapter.NewsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.deleteListener.onItemDelete(holder.getAdapterPosition());
    }
}
