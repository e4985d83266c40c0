/*
 * Listens for broadcasts with action "com.search.content", sets the fragment's keyword from the
 * "msg" extra, resets page to 1, sets loadingMore and then calls loadSearchResults.
 */
package com.eltetix.business.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 搜索内容广播
 *
 */
class ContentSearchKeywordReceiver extends BroadcastReceiver {
    final SearchFragment fragment;

    ContentSearchKeywordReceiver(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored.
        if ("com.search.content".equals(intent.getAction())) {
            fragment.loadingMore = true;
            fragment.keyword = intent.getStringExtra("msg");
            fragment.page = 1;

            fragment.loadSearchResults();
        }
    }
}
