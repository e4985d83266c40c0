/*
 * Toggles the theft line of BuyCarCalculatorLoanFragment: checking copies savedTheftFee into the
 * static theftInsurance and its label, unchecking zeroes both, and refreshTotals runs afterwards
 * either way.
 */
package com.eltetix.business.inselect.buycarcalculator;

import android.widget.CompoundButton;

class LoanFragmentOptionFourListener implements CompoundButton.OnCheckedChangeListener {

    final BuyCarCalculatorLoanFragment fragment;

    LoanFragmentOptionFourListener(BuyCarCalculatorLoanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The saved fee is only read, so a later re-check brings back the amount held before
        // unchecking.
        if(isChecked) {
            BuyCarCalculatorLoanFragment.theftInsurance = fragment.savedTheftFee;
            fragment.theftInsuranceText.setText(String.valueOf(BuyCarCalculatorLoanFragment.theftInsurance));
        } else {
            BuyCarCalculatorLoanFragment.theftInsurance = 0;
            fragment.theftInsuranceText.setText("0");
        }

        fragment.refreshTotals();
    }

}
