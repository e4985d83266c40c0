/*
 * Toggles the spontaneous-loss line of BuyCarCalculatorLoanFragment: checking copies
 * savedSpontaneousLossFee into the static spontaneousLossInsurance and its label, unchecking
 * zeroes both, and refreshTotals runs afterwards either way.
 */
package com.eltetix.business.inselect.buycarcalculator;

import android.widget.CompoundButton;

class LoanFragmentOptionFiveListener implements CompoundButton.OnCheckedChangeListener {

    final BuyCarCalculatorLoanFragment fragment;

    LoanFragmentOptionFiveListener(BuyCarCalculatorLoanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The saved fee is only read, so a later re-check brings back the amount held before
        // unchecking.
        if(isChecked) {
            BuyCarCalculatorLoanFragment.spontaneousLossInsurance = fragment.savedSpontaneousLossFee;
            fragment.spontaneousLossInsuranceText.setText(String.valueOf(BuyCarCalculatorLoanFragment.spontaneousLossInsurance));
        } else {
            BuyCarCalculatorLoanFragment.spontaneousLossInsurance = 0;
            fragment.spontaneousLossInsuranceText.setText("0");
        }

        fragment.refreshTotals();
    }

}
