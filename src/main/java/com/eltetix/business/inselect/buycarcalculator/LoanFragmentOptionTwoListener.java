/*
 * Toggles the foreign-liability line of BuyCarCalculatorLoanFragment: checking copies
 * savedForeignLiabilityFee into the static foreignLiabilityInsurance and its label, unchecking
 * zeroes both, and refreshTotals runs afterwards either way.
 */
package com.eltetix.business.inselect.buycarcalculator;

import android.widget.CompoundButton;

class LoanFragmentOptionTwoListener implements CompoundButton.OnCheckedChangeListener {

    final BuyCarCalculatorLoanFragment fragment;

    LoanFragmentOptionTwoListener(BuyCarCalculatorLoanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The saved fee is only read, so a later re-check brings back the amount held before
        // unchecking.
        if(isChecked) {
            BuyCarCalculatorLoanFragment.foreignLiabilityInsurance = fragment.savedForeignLiabilityFee;
            fragment.foreignLiabilityInsuranceText.setText(String.valueOf(BuyCarCalculatorLoanFragment.foreignLiabilityInsurance));
        } else {
            BuyCarCalculatorLoanFragment.foreignLiabilityInsurance = 0;
            fragment.foreignLiabilityInsuranceText.setText("0");
        }

        fragment.refreshTotals();
    }

}
