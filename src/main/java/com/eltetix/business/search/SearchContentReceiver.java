/*
 * Receives the com.search.content broadcast sent by SearchActivity.submitSearch. It copies the msg
 * term into SearchUserFragment's keyword and calls onRefresh so the user results reload for the
 * new term.
 */
package com.eltetix.business.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SearchContentReceiver extends BroadcastReceiver {
    final SearchUserFragment fragment;

    SearchContentReceiver(SearchUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Putting the constant first means an intent without an action simply fails the check.
        if ("com.search.content".equals(intent.getAction())) {
            fragment.keyword = intent.getStringExtra("msg");
            fragment.onRefresh();
        }
    }
}
