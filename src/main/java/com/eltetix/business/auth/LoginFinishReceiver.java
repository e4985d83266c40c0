/*
 * Finishes the login activity when a "com.finish.register" broadcast arrives and ignores any other
 * action. The constant is compared first, so a null action causes no exception.
 */
package com.eltetix.business.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginFinishReceiver extends BroadcastReceiver {
    final LoginActivity activity;

    LoginFinishReceiver(LoginActivity activity) {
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
