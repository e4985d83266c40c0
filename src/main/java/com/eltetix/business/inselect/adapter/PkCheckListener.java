/*
 * Copies a compound button's checked state into its CarPkModel through setIsChecked each time the
 * state changes, so the model follows the on-screen toggle.
 */
package com.eltetix.business.inselect.adapter;

import android.widget.CompoundButton;

import com.eltetix.entity.CarPkModel;

class PkCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CarPkAdapter adapter;
    final CarPkModel carPkModel;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        carPkModel.setIsChecked(isChecked);
    }

    PkCheckListener(CarPkAdapter adapter, CarPkModel carPkModel) {
        this.adapter = adapter;
        this.carPkModel = carPkModel;
    }
}
