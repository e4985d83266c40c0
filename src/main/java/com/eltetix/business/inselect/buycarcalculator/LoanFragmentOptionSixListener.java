/*
 * Toggles the driver-liability line of BuyCarCalculatorLoanFragment: checking copies
 * savedDriverLiabilityFee into the static driverLiabilityFee and its label, unchecking zeroes
 * both, and refreshTotals runs afterwards either way.
 */
package com.eltetix.business.inselect.buycarcalculator;

import android.widget.CompoundButton;

class LoanFragmentOptionSixListener implements CompoundButton.OnCheckedChangeListener {

    final BuyCarCalculatorLoanFragment fragment;

    LoanFragmentOptionSixListener(BuyCarCalculatorLoanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The saved fee is only read, so a later re-check brings back the amount held before
        // unchecking.
        if(isChecked) {
            BuyCarCalculatorLoanFragment.driverLiabilityFee = fragment.savedDriverLiabilityFee;
            fragment.driverLiabilityFeeText.setText(String.valueOf(BuyCarCalculatorLoanFragment.driverLiabilityFee));
        } else {
            BuyCarCalculatorLoanFragment.driverLiabilityFee = 0;
            fragment.driverLiabilityFeeText.setText("0");
        }

        fragment.refreshTotals();
    }

}
