/*
 * Broadcast receiver for TO_UPDATA_REMIND, which the follow and unfollow callbacks send. It
 * reloads the fan count in PersonalDetailsActivity only when the page being viewed belongs to the
 * signed-in user.
 */
package com.eltetix.business.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PersonalRemindReceiver extends BroadcastReceiver {
    final PersonalDetailsActivity activity;

    PersonalRemindReceiver(PersonalDetailsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action is ignored.
        if (action.equals("TO_UPDATA_REMIND")) {
            // Another user's page keeps its count, because uid must equal the signed-in user's id.
            if (activity.uid == activity.utilHelper.getUserId()) {
                activity.loadFansCount();
            }
        }
    }
}
