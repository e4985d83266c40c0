/*
 * Reloads the fan count on PersonalDetailsActivity2 when a TO_UPDATA_REMIND broadcast arrives, but
 * only when the profile on screen belongs to the signed-in user; other profiles ignore it.
 */
package com.eltetix.business.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eltetix.util.AppPreferences;

class RemindUpdateReceiver2 extends BroadcastReceiver {

    private final PersonalDetailsActivity2 activity;

    RemindUpdateReceiver2(PersonalDetailsActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("TO_UPDATA_REMIND")) {
            if (activity.userId == AppPreferences.getInstance().getUserId()) {
                activity.loadFansCount();
            }
        }
    }
}
