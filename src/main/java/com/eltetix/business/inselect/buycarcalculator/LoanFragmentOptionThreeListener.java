package com.eltetix.business.inselect.buycarcalculator;

import android.widget.CompoundButton;

/**
 * Checked restores savedVehicleLossFee into the static vehicleLossInsurance, which all instances
 * share. Unchecked sets it and its label to 0. The saved value is kept for re-checking. The
 * no-deductible fee, which includes it, follows.
 */
class LoanFragmentOptionThreeListener implements CompoundButton.OnCheckedChangeListener {

    final BuyCarCalculatorLoanFragment fragment;

    LoanFragmentOptionThreeListener(BuyCarCalculatorLoanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            BuyCarCalculatorLoanFragment.vehicleLossInsurance = fragment.savedVehicleLossFee;
            fragment.vehicleLossInsuranceText.setText(String.valueOf(BuyCarCalculatorLoanFragment.vehicleLossInsurance));
        } else {
            BuyCarCalculatorLoanFragment.vehicleLossInsurance = 0;
            fragment.vehicleLossInsuranceText.setText("0");
        }

        fragment.refreshDependentFees();
        // This runs after either branch, so the totals reflect the new value.
        fragment.refreshTotals();
    }

}
