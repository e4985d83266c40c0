/*
 * Reloads the CarsSelectFragment index whenever a broadcast arrives with the one action this
 * receiver checks, so the fragment refreshes when that broadcast is sent.
 */
package com.eltetix.business.inselect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver that reloads the index on the follow action.
 */
class FollowRefreshReceiver extends BroadcastReceiver {
    private final CarsSelectFragment fragment;

    FollowRefreshReceiver(CarsSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("is.to.guanzhu")) {
            fragment.loadIndex();
        }
    }
}
