/*
 * Click handler in the more-options dialog: it asks the activity to unfollow and then closes that
 * dialog.
 */
package com.eltetix.business.my;

import android.view.View;

class CancelFocusClickListener implements View.OnClickListener {
    final PersonalDetailsActivity2 activity;

    CancelFocusClickListener(PersonalDetailsActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cancelFollow();
        activity.moreDialog.dismiss();
    }
}
