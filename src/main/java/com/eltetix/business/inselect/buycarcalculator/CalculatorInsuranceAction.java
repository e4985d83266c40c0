/*
 * Shows the commercial insurance items for a car price, lets the user tick each item and pick
 * amounts, and stores each ticked item's cost in static fields of BuyCarCalculatorAllFragment that
 * other screens read. onCreate reads the price and compulsory-insurance flag, ticks the boxes from
 * those static costs, attaches listeners, and then fills the premium texts. Ticking a box computes
 * its cost and unticking sets it to 0; some boxes depend on others and are enabled or cleared with
 * them. The three selectable rows open CalculatorSelectAction and record the picked option in
 * CalculatorOptions. Back returns the type and amount texts of those rows.
 */
package com.eltetix.business.inselect.buycarcalculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.entity.Calculator;

/**
 * 商业险
 */
public class CalculatorInsuranceAction extends BaseAppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    // <editor-fold defaultstate="collapsed" desc="ui对象">
    private CheckBox threeCheckBox;
    private CheckBox lossCheckBox;
    private CheckBox theftCheckBox;
    private CheckBox glassCheckBox;
    private CheckBox natureCheckBox;
    private CheckBox deductibleCheckBox;
    private CheckBox noCheckBox;
    private CheckBox peopleCheckBox;
    private CheckBox scratchCheckBox;

    // 保险费
    private TextView threeText;
    private TextView lossText;
    private TextView theftText;
    private TextView glassText;
    private TextView natureText;
    private TextView deductibleText;
    private TextView noAmountText;
    private TextView peopleText;
    private TextView scratchText;

    // 点击行
    private RelativeLayout threeRowLayout;
    private RelativeLayout glassRowLayout;
    private RelativeLayout scratchRowLayout;

    // 可选项
    private TextView threeTypeText;
    private TextView glassTypeText;
    private TextView scratchTypeText;
    // </editor-fold>

    private double price;
    /**
     * Chooses between the two sets of car-damage and theft formulas in bindPrices and
     * onCheckedChanged.
     */
    private boolean compulsoryInsuranceFlag;

    /**
     * 设置activity返回结果集
     */
    private void sendResult() {
        // Returns the label and amount texts of the three selectable rows as shown, so they
        // reflect the latest pick. The ticked costs reach other screens through the static fields,
        // not through this intent.
        Intent intent = new Intent();
        intent.putExtra("threeType", threeTypeText.getText().toString());
        intent.putExtra("three", threeText.getText().toString());
        intent.putExtra("glassType", glassTypeText.getText().toString());
        intent.putExtra("glass", glassText.getText().toString());
        intent.putExtra("scratchType", scratchTypeText.getText().toString());
        intent.putExtra("scratch", scratchText.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Fills every premium text, whether its box is ticked or not, and then the labels of the three
     * selectable rows. The selected third-party type string must parse as an integer, because the
     * deductible and no-fault amounts add or scale it.
     */
    private void bindPrices() {
        threeText.setText(CalculatorOptions.getSelectedInsuranceType(BuyCarCalculatorAllFragment.isNewCar));
            //车损险
        if (!compulsoryInsuranceFlag) {
            // Car damage, theft and the 20% deductible each use one of two formulas, chosen by the
            // flag. With price 200000 and the flag false, car damage is 459 + round(2176.0) = 2635
            // and theft is 102 + round(901.0) = 1003. With the flag true they are 550 + 2176 =
            // 2726 and 119 + round(748.0) = 867.
            lossText.setText((459 + (int) Math.round(price * 0.01088)) + "");
            //盗抢险
            theftText.setText((102 + (int) Math.round(price * 0.004505)) + "");
            //免赔率（20%）
            deductibleText.setText(Math.round((Integer.valueOf(CalculatorOptions.getSelectedInsuranceType(BuyCarCalculatorAllFragment.isNewCar)) + (459 + (int) Math.round(price * 0.01088))) * 0.2) +"");
        } else {
            //车损险
            lossText.setText((550 + (int) Math.round(price * 0.01088)) + "");
            //盗抢险
            theftText.setText((119 + (int) Math.round(price * 0.00374)) + "");
            //免赔率（20%）
            deductibleText.setText(Math.round((Integer.valueOf(CalculatorOptions.getSelectedInsuranceType(BuyCarCalculatorAllFragment.isNewCar)) + (550 + (int) Math.round(price * 0.01088))) * 0.2) +"");
        }
        //（玻璃单独破碎险）
        glassText.setText(CalculatorOptions.getSelectedOriginType(price));
        //（自然损失险）
        natureText.setText(Math.round(price * 0.0015) + "");
        //（无法找到第三方特约险）第三方保险金额*20%
        noAmountText.setText(Math.round(Integer.valueOf(CalculatorOptions.getSelectedInsuranceType(BuyCarCalculatorAllFragment.isNewCar)) * 0.2) +"");
        // Driver liability is a flat 50 at any price.
        peopleText.setText("50");
        //（车身划痕险）
        if(price < 300000) {
            // Price bands: below 300000 gives 570, 300000 through 500000 inclusive gives 900, and
            // above 500000 gives 1100. For example, 500000 gives 900 and 500001 gives 1100.
            scratchText.setText(570 + "");
        }else if(price >= 300000 && price <= 500000) {
            scratchText.setText(900 + "");
        }else if(price > 500000) {
            scratchText.setText(1100 + "");
        }


        // 初始化
        threeTypeText.setText(CalculatorOptions.getSelectedInsuranceName(BuyCarCalculatorAllFragment.isNewCar));
        // Labels come from the current CalculatorOptions selections, so a pick made earlier in the
        // same calculation shows again here.
        glassTypeText.setText(CalculatorOptions.getSelectedOriginName(price));
        scratchTypeText.setText(CalculatorOptions.getSelectedPriceTierName(price));
    }

    private void readIntentExtras() {
        // This must run before bindPrices, which reads both fields.
        compulsoryInsuranceFlag = getIntent().getBooleanExtra("compulsoryInsuranceFlag", false);
        price = getIntent().getDoubleExtra("price", 0);
    }

    /**
     * Runs after bindViews has ticked the boxes from the static costs, so those initial setChecked
     * calls do not fire onCheckedChanged and overwrite the costs.
     */
    private void setListeners() {
        threeRowLayout.setOnClickListener(this);
        glassRowLayout.setOnClickListener(this);
        scratchRowLayout.setOnClickListener(this);
        threeCheckBox.setOnCheckedChangeListener(this);
        lossCheckBox.setOnCheckedChangeListener(this);
        theftCheckBox.setOnCheckedChangeListener(this);
        glassCheckBox.setOnCheckedChangeListener(this);
        natureCheckBox.setOnCheckedChangeListener(this);
        deductibleCheckBox.setOnCheckedChangeListener(this);
        noCheckBox.setOnCheckedChangeListener(this);
        peopleCheckBox.setOnCheckedChangeListener(this);
        scratchCheckBox.setOnCheckedChangeListener(this);
    }

    private void bindViews() {
        threeCheckBox = (CheckBox) findViewById(R.id.caculator_insurance_three_ck);
        lossCheckBox = (CheckBox) findViewById(R.id.caculator_insurance_loss_ck);
        theftCheckBox = (CheckBox) findViewById(R.id.caculator_insurance_theft_ck);
        glassCheckBox = (CheckBox) findViewById(R.id.caculator_insurance_glass_ck);
        natureCheckBox = (CheckBox) findViewById(R.id.caculator_insurance_nature_ck);
        deductibleCheckBox = (CheckBox) findViewById(R.id.caculator_insurance_deductible_ck);
        noCheckBox = (CheckBox) findViewById(R.id.caculator_insurance_no_ck);
        peopleCheckBox = (CheckBox) findViewById(R.id.caculator_insurance_poeple_ck);
        scratchCheckBox = (CheckBox) findViewById(R.id.caculator_insurance_scratch_ck);

        // A box is ticked when its stored cost is nonzero, which restores the choices from an
        // earlier visit in the same calculation.
        if(BuyCarCalculatorAllFragment.thirdPartyCost == 0) {  //第三者责任险
            threeCheckBox.setChecked(false);
        }else {
            threeCheckBox.setChecked(true);
        }

        if(BuyCarCalculatorAllFragment.carDamageCost == 0) {  //车辆损失险
            lossCheckBox.setChecked(false);
        }else{
            lossCheckBox.setChecked(true);
        }

        if(BuyCarCalculatorAllFragment.theftCost == 0) {  //盗抢险
            theftCheckBox.setChecked(false);
        }else {
            theftCheckBox.setChecked(true);
        }
        if(BuyCarCalculatorAllFragment.glassCost == 0) { //玻璃单独破碎险
            glassCheckBox.setChecked(false);
        }else {
            glassCheckBox.setChecked(true);
        }
        if(   BuyCarCalculatorAllFragment.naturalLossCost == 0){ //自然损失险
            natureCheckBox.setChecked(false);
        }else{
            natureCheckBox.setChecked(true);
        }
        if(  BuyCarCalculatorAllFragment.deductibleCost  == 0  ) { //车辆损失险不计免赔
            deductibleCheckBox.setChecked(false);
        }else{
            deductibleCheckBox.setChecked(true);
        }

        if(   BuyCarCalculatorAllFragment.noFaultCost  == 0 ){ //第三方特约险
            noCheckBox.setChecked(false);
        }else {
            noCheckBox.setChecked(true);
        }

        if(BuyCarCalculatorAllFragment.driverLiabilityCost  == 0) { //司机责任险不计免赔险
            peopleCheckBox.setChecked(false);
        }else{
            peopleCheckBox.setChecked(true);
        }

        if(BuyCarCalculatorAllFragment.scratchCost  == 0) { //车身划痕险不计免赔
            scratchCheckBox.setChecked(false);
        }else {
            scratchCheckBox.setChecked(true);
         }

        threeText = (TextView) findViewById(R.id.caculator_insurance_three_text);
        lossText = (TextView) findViewById(R.id.caculator_insurance_loss_text);
        theftText = (TextView) findViewById(R.id.caculator_insurance_theft_text);
        glassText = (TextView) findViewById(R.id.caculator_insurance_glass_text);
        natureText = (TextView) findViewById(R.id.caculator_insurance_nature_text);
        deductibleText = (TextView) findViewById(R.id.caculator_insurance_deductible_text);
        noAmountText = (TextView) findViewById(R.id.caculator_insurance_no_text);
        peopleText = (TextView) findViewById(R.id.caculator_insurance_poeple_text);
        scratchText = (TextView) findViewById(R.id.caculator_insurance_scratch_text);
        threeRowLayout = (RelativeLayout) findViewById(R.id.caculator_insurance_three_rl);
        glassRowLayout = (RelativeLayout) findViewById(R.id.caculator_insurance_glass_rl);
        scratchRowLayout = (RelativeLayout) findViewById(R.id.caculator_insurance_scratch_rl);
        threeTypeText = (TextView) findViewById(R.id.caculator_insurance_three_type);
        glassTypeText = (TextView) findViewById(R.id.caculator_insurance_glass_type);
        scratchTypeText = (TextView) findViewById(R.id.caculator_insurance_scratch_type);
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar actionBar) {
        super.onToolbarReady(toolbar, actionBar);
        toolbar.setTitle("商业保险");
    }

    // <editor-fold defaultstate="collapsed" desc="系统重载">
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes match onClick: 1 is the third-party amount, 2 the glass origin, 3 the
        // scratch tier. Each result carries the chosen Calculator item and its list position under
        // "pos".
        switch (requestCode) {
            case 1: {
                if (resultCode == RESULT_OK) {
                    Calculator calculator = (Calculator) data.getSerializableExtra("calculator");
                    // The row shows the item's name as its label and the item's type as its
                    // amount.
                    threeTypeText.setText(calculator.name);
                    threeText.setText(calculator.type);
                    // Records the pick in the shared selection, so later reads of the selected
                    // type return it.
                    CalculatorOptions.selectInsuranceAmount(data.getIntExtra("pos", -1));
                    // The stored cost changes here only while the box is ticked. If the box is
                    // unticked, ticking it later reads the new selection in onCheckedChanged.
                    if (threeCheckBox.isChecked()) {
                        BuyCarCalculatorAllFragment.thirdPartyCost = Integer.valueOf(CalculatorOptions.getSelectedInsuranceType(BuyCarCalculatorAllFragment.isNewCar));
                    }
                }
                break;
            }
            case 2:
                if (resultCode == RESULT_OK) {
                    Calculator calculator = (Calculator) data.getSerializableExtra("calculator");
                    glassTypeText.setText(calculator.name);
                    glassText.setText(calculator.type);
                    int index = data.getIntExtra("pos", -1);
                    // Clears every check flag and marks only the returned position, which
                    // getSelectedOriginType then reads.
                    for (int i = 0; i < CalculatorOptions.getOriginOptions(price).size(); i++) {
                        CalculatorOptions.getOriginOptions(price).get(i).check = false;
                    }
                    CalculatorOptions.getOriginOptions(price).get(index).check = true;
                    if (glassCheckBox.isChecked()) {
                        BuyCarCalculatorAllFragment.glassCost = Integer.valueOf(CalculatorOptions.getSelectedOriginType(price));
                    }
                }
                break;
            case 3: {
                if (resultCode == RESULT_OK) {
                    Calculator calculator = (Calculator) data.getSerializableExtra("calculator");
                    scratchTypeText.setText(calculator.name);
                    scratchText.setText(calculator.type);
                    CalculatorOptions.selectPriceTier(data.getIntExtra("pos", -1));
                    if (scratchCheckBox.isChecked()) {
                        BuyCarCalculatorAllFragment.scratchCost = Integer.valueOf(CalculatorOptions.getSelectedPriceTierType( price));
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The base back handling is not called; sendResult sets the result and finishes the
        // activity.
        sendResult();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isPressed) {
        // isPressed is the new checked state. Unticking a box that others depend on also unticks
        // them, and each setChecked(false) runs this method again for that box, which zeroes its
        // cost.
        switch (buttonView.getId()) {
            case R.id.caculator_insurance_three_ck:
                // Deductible needs both third-party and car damage ticked; the no-fault item needs
                // only third-party.
                if (isPressed) {
                    if (lossCheckBox.isChecked()) {
                        deductibleCheckBox.setEnabled(true);
                    } else {
                        deductibleCheckBox.setEnabled(false);
                    }
                    noCheckBox.setEnabled(true);
                    // Stores the currently selected third-party amount as the cost.
                    BuyCarCalculatorAllFragment.thirdPartyCost = Integer.valueOf(CalculatorOptions.getSelectedInsuranceType(BuyCarCalculatorAllFragment.isNewCar));
                } else {
                    deductibleCheckBox.setEnabled(false);
                    noCheckBox.setEnabled(false);
                    deductibleCheckBox.setChecked(false);
                    noCheckBox.setChecked(false);
                    BuyCarCalculatorAllFragment.thirdPartyCost = 0;
                }
                break;
            case R.id.caculator_insurance_loss_ck:
                if (isPressed) {
                    // Theft can be ticked only while car damage is ticked.
                    theftCheckBox.setEnabled(true);
                    if (threeCheckBox.isChecked()) {
                        deductibleCheckBox.setEnabled(true);
                    } else {
                        deductibleCheckBox.setEnabled(false);
                    }

                    if (!compulsoryInsuranceFlag) {
                        // Same formulas as bindPrices. For example, price 200000 gives 2635
                        // without the flag and 2726 with it.
                        BuyCarCalculatorAllFragment.carDamageCost = 459 + (int) Math.round(price * 0.01088);
                    } else {
                        BuyCarCalculatorAllFragment.carDamageCost = 550 + (int) Math.round(price * 0.01088);
                    }
                } else {
                    theftCheckBox.setEnabled(false);
                    theftCheckBox.setChecked(false);
                    deductibleCheckBox.setEnabled(false);
                    deductibleCheckBox.setChecked(false);
                    BuyCarCalculatorAllFragment.carDamageCost = 0;
                }
                break;
            case R.id.caculator_insurance_theft_ck:
                if (isPressed) {
                    if (!compulsoryInsuranceFlag) {
                        BuyCarCalculatorAllFragment.theftCost = 102 + (int) Math.round(price * 0.004505);
                    } else {
                        BuyCarCalculatorAllFragment.theftCost = 119 + (int) Math.round(price * 0.00374);
                    }
                } else {
                    BuyCarCalculatorAllFragment.theftCost = 0;
                }
                break;
            case R.id.caculator_insurance_deductible_ck:
                if (isPressed) {
                    // Uses the third-party and car-damage costs as they stand when the box is
                    // ticked. For example, 1000 and 2635 give round(727.0) = 727.
                    BuyCarCalculatorAllFragment.deductibleCost = (int) Math.round((BuyCarCalculatorAllFragment.thirdPartyCost + BuyCarCalculatorAllFragment.carDamageCost) * 0.2);
                } else {
                    BuyCarCalculatorAllFragment.deductibleCost = 0;
                }
                break;
            case R.id.caculator_insurance_glass_ck:
                if (isPressed) {
                    BuyCarCalculatorAllFragment.glassCost = Integer.valueOf(CalculatorOptions.getSelectedOriginType(price));
                } else {
                    BuyCarCalculatorAllFragment.glassCost = 0;
                }
                break;
            case R.id.caculator_insurance_nature_ck:
                if (isPressed) {
                    // For example, price 200000 gives round(300.0) = 300.
                    BuyCarCalculatorAllFragment.naturalLossCost = (int) Math.round(price * 0.0015);
                } else {
                    BuyCarCalculatorAllFragment.naturalLossCost = 0;
                }
                break;
            case R.id.caculator_insurance_no_ck:
                if (isPressed) {
                    // Twenty percent of the third-party cost at the moment of ticking. For
                    // example, 1000 gives 200.
                    BuyCarCalculatorAllFragment.noFaultCost = (int) Math.round(BuyCarCalculatorAllFragment.thirdPartyCost * 0.2);
                } else {
                    BuyCarCalculatorAllFragment.noFaultCost = 0;
                }
                break;
            case R.id.caculator_insurance_poeple_ck:
                if (isPressed) {
                    BuyCarCalculatorAllFragment.driverLiabilityCost = 50;
                } else {
                    BuyCarCalculatorAllFragment.driverLiabilityCost = 0;
                }
                break;
            case R.id.caculator_insurance_scratch_ck:
                if (isPressed) {
                    BuyCarCalculatorAllFragment.scratchCost = Integer.valueOf(CalculatorOptions.getSelectedPriceTierType(price));
                } else {
                    BuyCarCalculatorAllFragment.scratchCost = 0;
                }
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.caculator_insurance_three_rl:
                // Each row opens the shared selection screen with its own option list and title.
                // The request code tells onActivityResult which row the answer belongs to.
                Intent intent = new Intent(CalculatorInsuranceAction.this, CalculatorSelectAction.class);
                intent.putExtra("data", CalculatorOptions.getInsuranceOptions(BuyCarCalculatorAllFragment.isNewCar));
                intent.putExtra("title", "第三者责任险");
                startActivityForResult(intent, 1);
                break;
            case R.id.caculator_insurance_glass_rl:
                Intent intent2 = new Intent(CalculatorInsuranceAction.this, CalculatorSelectAction.class);
                intent2.putExtra("data", CalculatorOptions.getOriginOptions(price));
                intent2.putExtra("title", "玻璃单独破碎险");
                startActivityForResult(intent2, 2);
                break;
            case R.id.caculator_insurance_scratch_rl:
                Intent intent3 = new Intent(CalculatorInsuranceAction.this, CalculatorSelectAction.class);
                intent3.putExtra("data", CalculatorOptions.getPriceTierOptions(price));
                intent3.putExtra("title", "车身划痕险");
                startActivityForResult(intent3, 3);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator_insurance_action);
        readIntentExtras();
        bindViews();
        setListeners();
        bindPrices();
        // Enable states are set here because the listeners run only on later changes. With
        // third-party unticked, both dependent boxes are disabled; otherwise deductible follows
        // car damage and no-fault is enabled.
        if (!threeCheckBox.isChecked()) {
            deductibleCheckBox.setEnabled(false);
            noCheckBox.setEnabled(false);
        } else {
            deductibleCheckBox.setEnabled(lossCheckBox.isChecked());
            noCheckBox.setEnabled(true);
        }
        // Theft is enabled only when car damage is ticked.
        theftCheckBox.setEnabled(lossCheckBox.isChecked());

    }
    // </editor-fold>
}
