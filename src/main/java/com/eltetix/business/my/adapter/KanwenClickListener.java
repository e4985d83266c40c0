/*
 * Opens NewsKankeDetailActivity for the item at a fixed position in a KanwenAdapter, reading that
 * adapter's items and context fields.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.news.NewsKankeDetailActivity;

class KanwenClickListener implements View.OnClickListener {
    final KanwenAdapter adapter;
    final int position;

    KanwenClickListener(KanwenAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // 进入卡文详情页面
        Intent intent = new Intent(adapter.context, NewsKankeDetailActivity.class);
        // The id is read from the list only at click time and sent as a String, so the position
        // must still be in range when the row is tapped.
        intent.putExtra("id", adapter.items.get(position).id + "");
        adapter.context.startActivity(intent);
    }
}
