/*
 * Shows the required costs of a car purchase: purchase tax, the use-tax amount and the compulsory
 * insurance amount. The amounts arrive as int extras from the caller, and the row labels come from
 * the current CalculatorOptions selections. onJumpClick opens CalculatorSelectAction with the
 * displacement or seat-count options. Its result updates that row's label and amount and the
 * shared selection. Back returns the labels and amounts of those two rows as text.
 */
package com.eltetix.business.inselect.buycarcalculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.entity.Calculator;

/**
 * 必要花费
 */
public class MustSpendAction extends BaseAppCompatActivity {
    private TextView purchaseTaxText;
    private TextView travelText;
    private TextView compulsoryInsuranceText;

    private TextView travelTypeText;
    private TextView compulsoryInsuranceTypeText;
    /**
     * Amounts from the intent, 0 when absent. They are shown as given, and only the two selectable
     * rows change afterwards.
     */
    private int purchaseTax;
    private int travelFee;
    private int compulsoryInsuranceFee;
    private String travelType;
    private String compulsoryInsuranceType;

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar actionBar) {
        super.onToolbarReady(toolbar, actionBar);
        toolbar.setTitle("必要花费");
    }

    /**
     * 回传Activity
     */
    private void sendResult() {
        // Reads the texts, so it returns either the amounts from the intent or the last picks.
        // Purchase tax is only shown and is not returned.
        Intent intent = new Intent();
        intent.putExtra("travelType", travelTypeText.getText().toString());
        intent.putExtra("travel", travelText.getText().toString());
        intent.putExtra("compulsoryType", compulsoryInsuranceTypeText.getText().toString());
        intent.putExtra("compulsory", compulsoryInsuranceText.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 赋值
     */
    private void bindValues() {
        purchaseTaxText.setText("" + purchaseTax);
        travelText.setText("" + travelFee);
        compulsoryInsuranceText.setText("" + compulsoryInsuranceFee);
        // Labels come from the shared selections while the amounts come from the intent; the two
        // are set independently.
        travelTypeText.setText(CalculatorOptions.getSelectedDisplacementName());
        compulsoryInsuranceTypeText.setText(CalculatorOptions.getSelectedSeatCountName());
    }


    private void bindViews() {
        purchaseTaxText = (TextView) findViewById(R.id.must_spend_purchase_tax);
        travelText = (TextView) findViewById(R.id.must_spend_travel);
        compulsoryInsuranceText = (TextView) findViewById(R.id.must_spend_compulsory_insurance);
        travelTypeText = (TextView) findViewById(R.id.must_spend_travel_type);
        compulsoryInsuranceTypeText = (TextView) findViewById(R.id.must_spend_compulsory_insurance_type);
    }

    // <editor-fold defaultstate="collapsed" desc="系统重载">
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is displacement for the use tax and 2 is seat count for compulsory
        // insurance, as set in onJumpClick.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Calculator calculator = (Calculator) data.getSerializableExtra("calculator");
                    travelTypeText.setText(calculator.name);
                    travelText.setText(calculator.type);
                    // The returned position becomes the only checked option in the shared list, so
                    // the label shown on the next visit follows this pick.
                    int index = data.getIntExtra("pos", -1);
                    for (int i = 0; i < CalculatorOptions.getDisplacementOptions().size(); i++) {
                        CalculatorOptions.getDisplacementOptions().get(i).check = false;
                    }
                    CalculatorOptions.getDisplacementOptions().get(index).check = true;
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    Calculator calculator = (Calculator) data.getSerializableExtra("calculator");
                    compulsoryInsuranceTypeText.setText(calculator.name);
                    compulsoryInsuranceText.setText(calculator.type);
                    int index = data.getIntExtra("pos", -1);

                    for (int i = 0; i < CalculatorOptions.getSeatCountOptions().size(); i++) {
                        CalculatorOptions.getSeatCountOptions().get(i).check = false;
                    }
                    CalculatorOptions.getSeatCountOptions().get(index).check = true;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        // The base back handling is not called; sendResult sets the result and finishes the
        // activity.
        sendResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_must_spend_action);
        purchaseTax = getIntent().getIntExtra("purchaseTax", 0);
        travelFee = getIntent().getIntExtra("travel", 0);
        compulsoryInsuranceFee = getIntent().getIntExtra("compulsoryInsurance", 0);
        travelType = getIntent().getStringExtra("travelType");
        compulsoryInsuranceType = getIntent().getStringExtra("compulsoryInsuranceType");
        // bindViews must run before bindValues, which writes into the views it finds.
        bindViews();
        bindValues();
    }

    public void onJumpClick(View view) {
        switch (view.getId()) {
            case R.id.must_spend_travel_rl:
                Intent intent = new Intent(MustSpendAction.this, CalculatorSelectAction.class);
                intent.putExtra("data", CalculatorOptions.getDisplacementOptions());
                intent.putExtra("title", "车船使用税");
                startActivityForResult(intent, 1);
                break;
            case R.id.must_spend_compulsory_insurance_rl:
                Intent intent2 = new Intent(MustSpendAction.this, CalculatorSelectAction.class);
                intent2.putExtra("data", CalculatorOptions.getSeatCountOptions());
                intent2.putExtra("title", "交强险");
                startActivityForResult(intent2, 2);
                break;
        }
    }
    // </editor-fold>
}
