/*
 * Reloads MyMainFragment's unread message count and fan count each time the TO_UPDATA_REMIND
 * action is received; other actions are ignored.
 */
package com.eltetix.business.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 更新提醒广播接收器
 */
class RemindUpdateReceiver extends BroadcastReceiver {

    final MyMainFragment fragment;

    RemindUpdateReceiver(MyMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("TO_UPDATA_REMIND")) {
            fragment.loadUnreadCount();
            fragment.loadFansCount();
        }
    }
}
