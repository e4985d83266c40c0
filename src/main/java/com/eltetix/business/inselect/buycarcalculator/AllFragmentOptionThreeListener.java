package com.eltetix.business.inselect.buycarcalculator;

import android.widget.CompoundButton;

/**
 * Toggles the car-damage cost. Checked copies carDamageFee into the static carDamageCost, which
 * all instances share. Unchecked zeroes the cost and its label. The deductible, which includes
 * it, follows.
 */
class AllFragmentOptionThreeListener implements CompoundButton.OnCheckedChangeListener {


    final BuyCarCalculatorAllFragment fragment;

    AllFragmentOptionThreeListener(BuyCarCalculatorAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            BuyCarCalculatorAllFragment.carDamageCost = fragment.carDamageFee;
            fragment.carDamageText.setText(String.valueOf(BuyCarCalculatorAllFragment.carDamageCost));
        } else {
            BuyCarCalculatorAllFragment.carDamageCost = 0;
            fragment.carDamageText.setText("0");
        }
        fragment.refreshDependentCosts();
        // This runs after either branch, so the total always reflects the new cost.
        fragment.refreshTotal();
    }
}
