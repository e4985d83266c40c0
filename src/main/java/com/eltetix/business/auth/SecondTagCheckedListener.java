/*
 * Adds the check box's tag, turned into a string, to the activity's level filter list on check and
 * removes it on uncheck. Either way it then requests the car list again, so the shown cars follow
 * the current filters.
 */
package com.eltetix.business.auth;

import android.widget.CompoundButton;

class SecondTagCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final PreferenceThreeActivity activity;

    SecondTagCheckedListener(PreferenceThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.levelList.add("" + buttonView.getTag());
        } else {
            activity.levelList.remove("" + buttonView.getTag());
        }
        activity.requestCarList();
    }
}
