/*
 * Refreshes the community list activity when a broadcast with action com.questions.finish arrives.
 * Other actions are ignored, and a null action does not throw because the constant is the receiver
 * of equals.
 */
package com.eltetix.business.recommend.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CommunityReceiver extends BroadcastReceiver {
    final CommunityListActivity activity;

    CommunityReceiver(CommunityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.questions.finish".equals(intent.getAction())) {
            activity.onRefresh();
        }
    }
}
