/*
 * On click, opens SearchActivity with the first word of the collected item's label, taking its
 * context from the owning CollectListAdapter.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.search.SearchActivity;
import com.eltetix.entity.CollectListBean;

/**
 * 与 CollectListAdapter 关联的另一种标签搜索点击监听器，处理标签点击跳转搜索页。
 */
class VideoLabelFirstWordSearchListener implements View.OnClickListener {
    final CollectListAdapter adapter;
    final CollectListBean collect;

    VideoLabelFirstWordSearchListener(CollectListAdapter adapter, CollectListBean collect) {
        this.adapter = adapter;
        this.collect = collect;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, SearchActivity.class);
        // The label must be non-null. When the trimmed label contains a space, only the text
        // before the first space is sent, so " x y " sends "x". Otherwise the untrimmed label goes
        // out, so " x " stays " x ".
        if (collect.label.trim().contains(" ")) {
            String c = collect.label.trim();
            intent.putExtra("content", c.substring(0, c.indexOf(" ")));
        } else {
            intent.putExtra("content", collect.label);
        }
        adapter.context.startActivity(intent);
    }
}
