/*
 * Reacts to a check box toggle by setting the static driverLiabilityCost on
 * BuyCarCalculatorAllFragment, showing it in driverLiabilityText and then recomputing the total.
 */
package com.eltetix.business.inselect.buycarcalculator;

import android.widget.CompoundButton;

class AllFragmentOptionSixListener implements CompoundButton.OnCheckedChangeListener {


    final BuyCarCalculatorAllFragment fragment;

    AllFragmentOptionSixListener(BuyCarCalculatorAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // driverLiabilityFee is only read here, so unchecking and then checking again brings back
        // the same amount shown before.
        if(isChecked) {
            BuyCarCalculatorAllFragment.driverLiabilityCost = fragment.driverLiabilityFee;
            fragment.driverLiabilityText.setText(String.valueOf(BuyCarCalculatorAllFragment.driverLiabilityCost));
        } else {
            BuyCarCalculatorAllFragment.driverLiabilityCost = 0;
            fragment.driverLiabilityText.setText("0");
        }
        fragment.refreshTotal();
    }
}
