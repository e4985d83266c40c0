/*
 * Closes the more-options dialog of PersonalDetailsActivity2 when its dismiss view is clicked.
 */
package com.eltetix.business.my;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener{

    private final PersonalDetailsActivity2 activity;

    DismissClickListener2(PersonalDetailsActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moreDialog.dismiss();
    }
}
