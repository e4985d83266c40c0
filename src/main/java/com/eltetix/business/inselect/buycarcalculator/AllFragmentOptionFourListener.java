/*
 * Reacts to a check box toggle by setting the static theftCost on BuyCarCalculatorAllFragment,
 * showing it in theftText and then recomputing the total.
 */
package com.eltetix.business.inselect.buycarcalculator;

import android.widget.CompoundButton;

class AllFragmentOptionFourListener implements CompoundButton.OnCheckedChangeListener {


    final BuyCarCalculatorAllFragment fragment;

    AllFragmentOptionFourListener(BuyCarCalculatorAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // theftFee is only read here, so unchecking and then checking again brings back the same
        // amount.
        if(isChecked) {
            BuyCarCalculatorAllFragment.theftCost = fragment.theftFee;
            fragment.theftText.setText(String.valueOf(BuyCarCalculatorAllFragment.theftCost));
        } else {
            BuyCarCalculatorAllFragment.theftCost = 0;
            fragment.theftText.setText("0");
        }
        fragment.refreshTotal();
    }
}
