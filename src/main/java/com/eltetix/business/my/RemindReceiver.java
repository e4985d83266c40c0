/*
 * Broadcast receiver that, on the TO_UPDATA_REMIND action, makes MyMainFragment2 reload its fans
 * count and then refresh its list; other actions are ignored.
 */
package com.eltetix.business.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RemindReceiver extends BroadcastReceiver {
    final MyMainFragment2 fragment;

    RemindReceiver(MyMainFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("TO_UPDATA_REMIND")) {
            this.fragment.loadFansCount();
            this.fragment.onRefresh();
        }
    }
}
