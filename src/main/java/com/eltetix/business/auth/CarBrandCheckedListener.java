/*
 * Keeps the activity's selected-car list in step with the car check boxes. When a box is ticked,
 * each car whose alias equals the box's trimmed label is added. When it is unticked, those same
 * cars are removed.
 */
package com.eltetix.business.auth;

import android.widget.CompoundButton;

import com.eltetix.entity.PreferenceCarBeen;

class CarBrandCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final PreferenceThreeActivity activity;

    CarBrandCheckedListener(PreferenceThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            for (PreferenceCarBeen carBeen : activity.carList) {
                // Matching is exact string equality on the trimmed label, so two cars that share
                // an alias are added or removed together.
                if (buttonView.getText().toString().trim().equals(carBeen.alias_name)) {
                    activity.selectedCarList.add(carBeen);
                }
            }
        } else {
            for (PreferenceCarBeen carBeen : activity.carList) {
                if (buttonView.getText().toString().trim().equals(carBeen.alias_name)) {
                    activity.selectedCarList.remove(carBeen);
                }
            }
        }
    }
}
