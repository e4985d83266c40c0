/*
 * Reacts to a check box toggle by setting the static deductibleCost on
 * BuyCarCalculatorAllFragment, showing it in deductibleText and then recomputing the total.
 */
package com.eltetix.business.inselect.buycarcalculator;

import android.widget.CompoundButton;

class AllFragmentOptionOneListener implements CompoundButton.OnCheckedChangeListener {


    final BuyCarCalculatorAllFragment fragment;

    AllFragmentOptionOneListener(BuyCarCalculatorAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // deductibleFee is only read here, so unchecking and then checking again brings back the
        // same amount.
        if(isChecked) {
            BuyCarCalculatorAllFragment.deductibleCost = fragment.deductibleFee;
            fragment.deductibleText.setText(String.valueOf(BuyCarCalculatorAllFragment.deductibleCost));
        } else {
            BuyCarCalculatorAllFragment.deductibleCost = 0;
            fragment.deductibleText.setText("0");
        }
        fragment.refreshTotal();
    }
}
