/*
 * Click handler for the unfollow option. It calls unfollow() on PersonalDetailsActivity, then
 * dismisses the activity's moreDialog.
 */
package com.eltetix.business.my;

import android.view.View;

class UnfollowClickListener implements View.OnClickListener {
    final PersonalDetailsActivity activity;

    UnfollowClickListener(PersonalDetailsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.unfollow();
        activity.moreDialog.dismiss();
    }
}
