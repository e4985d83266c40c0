/*
 * Keeps the activity's brand filter list in step with a check box. The box's tag, turned into a
 * string, is added on check and removed on uncheck, then the car list is requested again with the
 * updated filters.
 */
package com.eltetix.business.auth;

import android.widget.CompoundButton;

class TagCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final PreferenceThreeActivity activity;

    TagCheckedListener(PreferenceThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.brandList.add("" + buttonView.getTag());
        } else {
            activity.brandList.remove("" + buttonView.getTag());
        }
        activity.requestCarList();
    }
}
