/*
 * Reacts to the login-success broadcast that RegisterFragment registers it for. It shows or hides
 * the fragment's empty layout depending on the stored user id, and reloads the message list when
 * that id is nonzero.
 */
package com.eltetix.business.register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class LoginSuccessReceiver extends BroadcastReceiver {
    final RegisterFragment fragment;

    LoginSuccessReceiver(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.login.success")) {
            // Same check as onCreateView: an id of 0 keeps the empty layout visible and sends no
            // request.
            if (fragment.utilHelper.getUserId() == 0) {
                fragment.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyLayout.setVisibility(View.GONE);
                fragment.loadMessages();
            }
        }
    }
}
