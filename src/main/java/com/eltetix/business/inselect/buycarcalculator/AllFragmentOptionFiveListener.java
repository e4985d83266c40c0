/*
 * Reacts to a check box toggle by setting the static naturalLossCost on
 * BuyCarCalculatorAllFragment, showing it in naturalLossText and then recomputing the total.
 */
package com.eltetix.business.inselect.buycarcalculator;

import android.widget.CompoundButton;

class AllFragmentOptionFiveListener implements CompoundButton.OnCheckedChangeListener {


    final BuyCarCalculatorAllFragment fragment;

    AllFragmentOptionFiveListener(BuyCarCalculatorAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // naturalLossFee is only read here, so unchecking and then checking again brings back the
        // same amount.
        if(isChecked) {
            BuyCarCalculatorAllFragment.naturalLossCost = fragment.naturalLossFee;
            fragment.naturalLossText.setText(String.valueOf(BuyCarCalculatorAllFragment.naturalLossCost));
        } else {
            BuyCarCalculatorAllFragment.naturalLossCost = 0;
            fragment.naturalLossText.setText("0");
        }
        fragment.refreshTotal();
    }
}
