/*
 * Toggles the no-deductible line of BuyCarCalculatorLoanFragment: checking copies
 * savedNoDeductibleFee into the static noDeductibleFee and its label, unchecking zeroes both, and
 * refreshTotals runs afterwards either way.
 */
package com.eltetix.business.inselect.buycarcalculator;

import android.widget.CompoundButton;

class LoanFragmentOptionOneListener implements CompoundButton.OnCheckedChangeListener {

    final BuyCarCalculatorLoanFragment fragment;

    LoanFragmentOptionOneListener(BuyCarCalculatorLoanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The saved fee is only read, so a later re-check brings back the amount held before
        // unchecking.
        if(isChecked) {
            BuyCarCalculatorLoanFragment.noDeductibleFee = fragment.savedNoDeductibleFee;
            fragment.noDeductibleFeeText.setText(String.valueOf(BuyCarCalculatorLoanFragment.noDeductibleFee));
        } else {
            BuyCarCalculatorLoanFragment.noDeductibleFee = 0;
            fragment.noDeductibleFeeText.setText("0");
        }

        fragment.refreshTotals();
    }

}
