/*
 * Hosts the calculator screen with two tabs, full payment and loan, each a fragment placed in the
 * same container. onCreate reads the car name, price and starting tab from the launching intent,
 * recovers any fragments the fragment manager restored, and then calls onClick to show the chosen
 * tab. Switching tabs hides the other fragment and shows or adds the selected one, so both keep
 * their state. The cost fields of BuyCarCalculatorAllFragment and the CalculatorOptions selections
 * are static and shared with the other calculator screens. onDestroy resets them, except when the
 * activity is only being recreated.
 */
package com.eltetix.business.inselect.buycarcalculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.base.BaseV4Fragment;

/**
 * 计算器
 */
public class BuyCarCalculatorAction extends BaseAppCompatActivity {
    /**
     * Tab labels. Their colours and backgrounds swap on each tab click to mark the selected one.
     */
    TextView allTab;
    TextView loanTab;
    /**
     * A new transaction is begun on every click, because a FragmentTransaction cannot be reused
     * once it is committed.
     */
    private FragmentTransaction transaction;
    private BuyCarCalculatorAllFragment allFragment;
    private BuyCarCalculatorLoanFragment loanFragment;
    private BaseV4Fragment currentFragment;
    private int currentTab = 0;
    //标识是否是第一次
    private boolean firstLoad = true;
    private LinearLayout backLayout;

    /**
     * Read from the intent in onCreate and replaced by a result on request code 3. A tab fragment
     * receives the values current when it is first created and is not rebuilt afterwards.
     */
    public String carName;
    public double carPrice;
    /**
     * Only 0 opens the full-payment tab; any other value opens the loan tab.
     */
    public int type = 0; // 0 为全款 1 为车贷

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar actionBar) {
        toolbar.setTitle("计算结果");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3 is handled here; every other code goes straight to the base class
        // below.
        switch (requestCode) {
            case 3:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    carName = data.getStringExtra("carName");
                    carPrice = data.getDoubleExtra("carPrice",0);
                }
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        transaction = getSupportFragmentManager().beginTransaction();
        switch (v.getId()) {

            case R.id.calculator_tv_all:
                currentTab = 0;
                allTab.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                loanTab.setTextColor(ContextCompat.getColor(context, R.color.white));
                allTab.setBackgroundResource(R.drawable.ellipse_white_box_background);
                loanTab.setBackgroundResource(R.drawable.ellipse_transparency_box_background);
                // The fragment is created at most once per activity, so later changes to carPrice
                // or carName do not reach an existing fragment.
                if (allFragment == null) {
                    allFragment = BuyCarCalculatorAllFragment.newInstance(carPrice,carName);
                }

                // Hide and show keep both fragments and their state alive instead of replacing one
                // with the other. The other tab is hidden even when it was restored after a
                // recreation rather than shown from here.
                if (loanFragment != null) {
                    transaction.hide(loanFragment);
                }
                currentFragment = allFragment;

                // A fragment restored by tag, or shown before, is already added and only needs
                // show, since adding a fragment that is already added throws.
                if (currentFragment.isAdded()) {
                    transaction.show(currentFragment);
                } else {
                    // The tag lets onCreate find this fragment again after a recreation.
                    transaction.add(R.id.calculator_flyt_content, currentFragment, "calculator_all");
                }
                transaction.commit();

                firstLoad = false;
                break;

            case R.id.calculator_tv_loan:
                currentTab = 1;

                allTab.setTextColor(ContextCompat.getColor(context, R.color.white));
                loanTab.setTextColor(ContextCompat.getColor(context, R.color.title_black)) ;
                loanTab.setBackgroundResource(R.drawable.ellipse_white_box_background);
                allTab.setBackgroundResource(R.drawable.ellipse_transparency_box_background);
                if (loanFragment == null) {
                    loanFragment = BuyCarCalculatorLoanFragment.newInstance(carPrice,carName);
                }

                // Same steps as the full-payment branch: hide the other tab, then show or add this
                // one under its own tag.
                if (allFragment != null) {
                    transaction.hide(allFragment);
                }
                currentFragment = loanFragment;

                if (currentFragment.isAdded()) {
                    transaction.show(currentFragment);
                } else {
                    transaction.add(R.id.calculator_flyt_content, currentFragment, "calculator_loan");
                }
                transaction.commit();
                break;
            case R.id.ll_calculator_back:
                finish();
                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_self_mycalculator);
        hideActionBar();
        allTab = (TextView)findViewById(R.id.calculator_tv_all);
        allTab.setOnClickListener(this);
        loanTab = (TextView) findViewById(R.id.calculator_tv_loan);
        loanTab.setOnClickListener(this);

        backLayout = findView(R.id.ll_calculator_back);
        backLayout.setOnClickListener(this);


        // Three callers send no extras; carName is then null and carPrice 0.
        carName = getIntent().getStringExtra("carName");
        carPrice = getIntent().getDoubleExtra("carPrice", 0);
        type = getIntent().getIntExtra("type", 0);
        // After a recreation the fragment manager has already restored the tabs; they are reused.
        allFragment = (BuyCarCalculatorAllFragment) getSupportFragmentManager().findFragmentByTag("calculator_all");
        loanFragment = (BuyCarCalculatorLoanFragment) getSupportFragmentManager().findFragmentByTag("calculator_loan");

        // The first tab is shown by calling onClick directly, so it gets the same colours and
        // transaction as a user tap.
        if(type == 0) {
            onClick(allTab);
        }else {
            onClick(loanTab);
        }

    }

    @Override
    protected void onDestroy() {

        // The costs and option selections are static and outlive this activity, so they are reset
        // here to start the next calculation empty; a recreation keeps them for the restored tabs.
        if (!isChangingConfigurations()) {
            BuyCarCalculatorAllFragment.thirdPartyCost = 0;
            BuyCarCalculatorAllFragment.carDamageCost = 0;
            BuyCarCalculatorAllFragment.theftCost = 0;
            BuyCarCalculatorAllFragment.glassCost = 0;
            BuyCarCalculatorAllFragment.naturalLossCost = 0;
            BuyCarCalculatorAllFragment.deductibleCost = 0;
            BuyCarCalculatorAllFragment.noFaultCost = 0;
            BuyCarCalculatorAllFragment.driverLiabilityCost = 0;
            BuyCarCalculatorAllFragment.scratchCost = 0;
            BuyCarCalculatorAllFragment.isNewCar = false;
            CalculatorOptions.clearAll();
        }
        super.onDestroy();
    }
}
