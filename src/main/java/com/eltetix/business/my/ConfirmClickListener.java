/*
 * Confirms moreDialog: calls follow on the owning activity, then dismisses that dialog.
 */
package com.eltetix.business.my;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final PersonalDetailsActivity activity;

    ConfirmClickListener(PersonalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.follow();
        activity.moreDialog.dismiss();
    }
}
