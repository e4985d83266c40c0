/*
 * Reloads RegisterFragment's messages whenever the TO_UPDATA_REMIND broadcast arrives, including
 * the one ReadTimeCallback sends after marking everything read.
 */
package com.eltetix.business.register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RemindReceiver extends BroadcastReceiver {
    final RegisterFragment fragment;

    RemindReceiver(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("TO_UPDATA_REMIND")) {
            fragment.loadMessages();
        }
    }
}
