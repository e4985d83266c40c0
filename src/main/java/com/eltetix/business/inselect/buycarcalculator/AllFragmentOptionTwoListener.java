/*
 * Reacts to a check box toggle by setting the static noFaultCost on BuyCarCalculatorAllFragment,
 * showing it in noFaultText and then recomputing the total.
 */
package com.eltetix.business.inselect.buycarcalculator;

import android.widget.CompoundButton;

class AllFragmentOptionTwoListener implements CompoundButton.OnCheckedChangeListener {


    final BuyCarCalculatorAllFragment fragment;

    AllFragmentOptionTwoListener(BuyCarCalculatorAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // noFaultFee is only read here, so unchecking and then checking again brings back the same
        // amount.
        if(isChecked) {
            BuyCarCalculatorAllFragment.noFaultCost = fragment.noFaultFee;
            fragment.noFaultText.setText(String.valueOf(BuyCarCalculatorAllFragment.noFaultCost));
        } else {
            BuyCarCalculatorAllFragment.noFaultCost = 0;
            fragment.noFaultText.setText("0");
        }
        fragment.refreshTotal();
    }
}
