/*
 * On click, starts SearchActivity with the collected item's full label as the "content" extra. The
 * owning CollectListAdapter's context builds and launches the intent.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.search.SearchActivity;
import com.eltetix.entity.CollectListBean;

/**
 * 与 CollectListAdapter 关联的标签搜索点击监听器，处理标签点击跳转搜索页。
 */
class CollectLabelSearchListener implements View.OnClickListener {
    final CollectListAdapter adapter;
    final CollectListBean collect;

    CollectLabelSearchListener(CollectListAdapter adapter, CollectListBean collect) {
        this.adapter = adapter;
        this.collect = collect;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, SearchActivity.class);
        // The label is passed as is, unlike the listeners that cut it at the first space.
        intent.putExtra("content", collect.label);
        adapter.context.startActivity(intent);
    }
}
