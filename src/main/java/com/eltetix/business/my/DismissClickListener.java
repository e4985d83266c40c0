/*
 * Only dismisses the activity's moreDialog. Nothing is followed or changed.
 */
package com.eltetix.business.my;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PersonalDetailsActivity activity;

    DismissClickListener(PersonalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moreDialog.dismiss();
    }
}
