/*
 * A click listener that dismisses the dialog held in the given MyDataActivity's dialog field.
 */
package com.eltetix.business.my;

import android.view.View;

class MyDataDismissListener implements View.OnClickListener {
    final MyDataActivity activity;

    MyDataDismissListener(MyDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
