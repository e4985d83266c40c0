/*
 * On click, opens SearchActivity for a collected item's label, searching the part after the first
 * word when the trimmed label contains a space.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.search.SearchActivity;
import com.eltetix.entity.CollectListBean;

/**
 * 与 CollectListAdapter 关联的标签搜索点击监听器，处理标签尾部点击跳转搜索。
 */
class LabelTailSearchListener implements View.OnClickListener {
    final CollectListAdapter adapter;
    final CollectListBean collect;

    LabelTailSearchListener(CollectListAdapter adapter, CollectListBean collect) {
        this.adapter = adapter;
        this.collect = collect;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, SearchActivity.class);
        // The label must be non-null. The substring starts at the first space itself, so "A B C"
        // sends " B C" with a leading space. A label with no inner space is sent whole and
        // untrimmed.
        if (collect.label.trim().contains(" ")) {
            String c = collect.label.trim();
            intent.putExtra("content", c.substring(c.indexOf(" "), c.length()));
        } else {
            intent.putExtra("content", collect.label);
        }
        adapter.context.startActivity(intent);
    }
}
