/*
 * On click, opens SearchActivity with the collected item's cpp_detail_name as the "content" extra.
 * The owning CollectListAdapter's context is used both to build the intent and to start the
 * activity.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.search.SearchActivity;
import com.eltetix.entity.CollectListBean;

/**
 * 与 CollectListAdapter 关联的收藏名称搜索点击监听器，处理车型名称点击跳转搜索页。
 */
class CollectCppNameSearchListener implements View.OnClickListener {
    /**
     * The adapter is read only for its context field, which must be non-null when a click arrives.
     */
    final CollectListAdapter adapter;
    final CollectListBean collect;

    CollectCppNameSearchListener(CollectListAdapter adapter, CollectListBean collect) {
        this.adapter = adapter;
        this.collect = collect;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, SearchActivity.class);
        intent.putExtra("content", collect.cpp_detail_name);
        adapter.context.startActivity(intent);

    }
}
