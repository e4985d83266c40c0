/*
 * Listens for the "com.kanke.assess.list" broadcast. It stores the "source" extra in the fragment
 * (-1 when missing), resets the fragment to page 1 and reloads.
 */
package com.eltetix.business.recommend.kanke;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class KankeAssessListReceiver extends BroadcastReceiver {

    final KankeAssessListFragment fragment;

    KankeAssessListReceiver(KankeAssessListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if ("com.kanke.assess.list".equals(intent.getAction())) {
            fragment.source = intent.getIntExtra("source", -1);
            fragment.page = 1;
            fragment.loadData();
        }
    }
}
