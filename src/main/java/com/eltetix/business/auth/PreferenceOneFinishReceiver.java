/*
 * Closes the first preference screen when the "com.finish.register" broadcast arrives, which the
 * third step's success handler sends. Other actions are ignored, and a null action causes no
 * exception.
 */
package com.eltetix.business.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PreferenceOneFinishReceiver extends BroadcastReceiver {
    final PreferenceOneActivity activity;

    PreferenceOneFinishReceiver(PreferenceOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.finish.register".equals(action)) {
            activity.finish();
        }
    }
}
