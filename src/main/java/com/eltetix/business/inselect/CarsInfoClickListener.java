/*
 * Switches CarsInformationsActivity back to its first fragment, index 0, whenever the bound view
 * is clicked.
 */
package com.eltetix.business.inselect;

import android.view.View;

class CarsInfoClickListener implements View.OnClickListener {

    final CarsInformationsActivity activity;

    CarsInfoClickListener(CarsInformationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFragment(0);
    }
}
