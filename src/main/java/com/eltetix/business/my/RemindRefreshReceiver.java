/*
 * Reloads MyRemindActivity's reminders through onRefresh when a TO_UPDATA_REMIND broadcast
 * arrives, and ignores any other action.
 */
package com.eltetix.business.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RemindRefreshReceiver extends BroadcastReceiver {
    final MyRemindActivity activity;

    RemindRefreshReceiver(MyRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("TO_UPDATA_REMIND")) {
            // 刷新
            activity.onRefresh();
        }
    }
}
