package com.eltetix.business.inselect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver that reloads the index after a login ("com.login.success").
 */
class LoginRefreshReceiver extends BroadcastReceiver {
    private final CarsSelectFragment fragment;

    LoginRefreshReceiver(CarsSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadIndex();
    }
}
