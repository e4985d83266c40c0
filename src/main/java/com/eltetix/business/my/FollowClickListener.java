/*
 * Click handler that starts a follow by calling follow() on the activity held by the given
 * PersonalDetailsLoadCallback.
 */
package com.eltetix.business.my;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
    final PersonalDetailsLoadCallback callback;

    FollowClickListener(PersonalDetailsLoadCallback callback) {

        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.follow();
    }
}
