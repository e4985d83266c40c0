/*
 * Computes and shows what buying a car on a loan costs: purchase tax, registration and vehicle
 * tax, the compulsory and optional insurances, the down payment, the monthly instalment and the
 * total paid. onCreateView reads the price from the arguments, binds the views, runs
 * calculatePrices once to set every fee, and only then attaches listeners. Tapping an option row
 * fills calculatorList from CalculatorOptions, records the row in selectedCategory and opens a
 * popup. Picking an item in onItemClick updates one fee or loan setting, marks the choice in
 * CalculatorOptions and calls refreshTotals, which recomputes only the loan figures and the sums.
 * Many fees are public static fields, and some choices are copied into static fields of
 * BuyCarCalculatorAllFragment.
 */
package com.eltetix.business.inselect.buycarcalculator;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.app.ElteTixAppliction;
import com.eltetix.base.BaseV4Fragment;
import com.eltetix.business.inselect.adapter.CalculatorAdapter;
import com.eltetix.entity.Calculator;
import com.eltetix.util.MoneyFormatter;

import java.util.ArrayList;

/**
 * Acts as the click listener for the seven option rows and as the item listener for every popup
 * list, so both dispatches go through selectedCategory.
 */
public class BuyCarCalculatorLoanFragment extends BaseV4Fragment implements View.OnClickListener, AdapterView.OnItemClickListener{
    /**
     * Shows taxes and fees plus insurance plus down payment plus the sum of all monthly
     * instalments.
     */
    private TextView totalPriceText;

    private TextView bareCarPriceText;

    /**
     * Shows the instalment computed by the annuity formula in calculatePrices and refreshTotals.
     */
    private TextView monthlyPaymentText;

    /**
     * 购车税
     */
    private TextView purchaseTaxText;

    /**
     * 上牌费
     */
    private TextView registrationFeeText;

    /**
     * 车船使用税
     */
    private TextView vehicleTaxText;

    /**
     * 交强险
     */
    private TextView compulsoryInsuranceText;

    /**
     * 第三者责任险
     */
    private TextView thirdPartyInsuranceText;

    /**
     * 车损险
     */
    TextView vehicleLossInsuranceText;

    /**
     * 全车盗抢险
     */
    TextView theftInsuranceText;

    /**
     * 玻璃单独破碎险
     */
    private TextView glassInsuranceText;

    /**
     * 自燃损失险
     */
    TextView spontaneousLossInsuranceText;

    /**
     * 不计免赔特约险
     */
    TextView noDeductibleFeeText;
    /**
     * 无过失责任险
     */
    TextView foreignLiabilityInsuranceText;

    /**
     * 车上人员责任险
     */
    TextView driverLiabilityFeeText;
    private String carTitle;
    /**
     * Base of every derived amount: the down payment, purchase tax, vehicle-loss, theft, glass and
     * spontaneous-loss fees, the body-scratch tier and the price-dependent option lists.
     */
    private double carPrice;
    public static BuyCarCalculatorLoanFragment newInstance(double price,String title) {
        BuyCarCalculatorLoanFragment fragment=new BuyCarCalculatorLoanFragment();
        // Price and title are held in fields and in the arguments bundle, so an instance the
        // system recreates reads them back in onCreateView.
        fragment.carTitle=title;
        fragment.carPrice=price;
        Bundle args=new Bundle();
        args.putDouble("carPrice",price);
        args.putString("carTitle",title);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * 车身划痕险
     */
    private TextView bodyScratchInsuranceText;

    /**
     * 车船使用税
     */
    private LinearLayout vehicleTaxLayout;

    /**
     * 交强险
     */
    private LinearLayout compulsoryLayout;

    /**
     * 车船使用税
     */
    private ImageView vehicleTaxIcon;

    /**
     * 第三者责任险
     */
    private LinearLayout thirdPartyLayout;

    /**
     * 交强险
     */
    private ImageView compulsoryIcon;

    /**
     * 第三者责任险
     */
    private ImageView thirdPartyIcon;

    /**
     * 玻璃险
     */
    private LinearLayout glassLayout;

    /**
     * 玻璃险
     */
    private ImageView glassIcon;

    /**
     * 车身划痕险
     */
    private LinearLayout bodyScratchLayout;

    /**
     * 车身划痕险
     */
    private ImageView bodyScratchIcon;

    /**
     * 无过失责任险
     */
    private TextView foreignLiabilityDescText;

    /**
     * 无过失责任险
     */
    private CheckBox foreignLiabilityCheck;

    /**
     * 不计免赔特约险
     */
    private TextView noDeductibleDescText;

    /**
     * 不计免赔特约险
     */
    private CheckBox noDeductibleCheck;



    /**
     * 更多花费
     */
    private TextView moreCostText;



    /**
     * 首付
     */
    private TextView firstPaymentText;


    /**
     * 第三者责任险
     */
    private TextView thirdPartyDescText;


    /**
     * 首付
     */
    private LinearLayout firstPriceLayout;

    /**
     * 月供
     */
    private LinearLayout monthPriceLayout;

    /**
     * The two icons serve only as anchors for the down payment and loan term popups.
     */
    private ImageView firstPriceIcon;

    private ImageView monthPriceIcon;

    /**
     * Static, so it is shared by all instances and read by calculatePrices; it is not assigned in
     * this class, so it stays false unless other code sets it. When true, the vehicle-loss and
     * theft fees use a second set of rates.
     */
    public static boolean useSpecialRate;


    /**
     * These four boxes have no popup row; each gets its own listener class in setListeners, which
     * receives this fragment.
     */
    private CheckBox sunshiCheck;
    private CheckBox daoqiangCheck;
    private CheckBox spontaneousLossCheck;
    private CheckBox driverLiabilityCheck;
    @Override
    public void onClick(View view) {
        // Each case records which list the popup will show, so onItemClick can apply the picked
        // position to the matching fee. The position indexes both calculatorList and the
        // CalculatorOptions list it was filled from.
        int id = view.getId();
        switch (id) {

            case R.id.ll_chechuan: {
                selectedCategory=0;
                // calculatorList is cleared and refilled on every tap. The adapter built in
                // showPopup and onItemClick both read this same list object.
                calculatorList.clear();
                calculatorList.addAll(CalculatorOptions.getDisplacementOptions());
                showPopup(vehicleTaxIcon,"车船使用税", calculatorList);
            }
            break;
            case R.id.ll_jiaoqiang: {
                selectedCategory=1;
                calculatorList.clear();
                calculatorList.addAll(CalculatorOptions.getSeatCountOptions());
                showPopup(compulsoryIcon,"交强险",calculatorList);
            }
            break;
            case R.id.ll_disanzhe: {
                selectedCategory=2;
                calculatorList.clear();
                // The flag passed is false only when the compulsory insurance fee, as text, equals
                // XZQCAR; any other fee gives true.
                calculatorList.addAll(CalculatorOptions.getInsuranceOptions(!XZQCAR.equals(String.valueOf(compulsoryInsurance))));
                showPopup(thirdPartyIcon,"第三者责任险",calculatorList);
            }
            break;
            case R.id.ll_boli_xian: {
                selectedCategory=3;
                calculatorList.clear();
                // The glass and scratch lists are built from carPrice, so they can differ between
                // cars.
                calculatorList.addAll(CalculatorOptions.getOriginOptions(carPrice));
                showPopup(glassIcon,"玻璃单独破碎险",calculatorList);
            }
            break;
            case R.id.ll_cheshen_huahen: {
                selectedCategory=4;
                calculatorList.clear();
                calculatorList.addAll(CalculatorOptions.getPriceTierOptions(carPrice));
                showPopup(bodyScratchIcon,"车身划痕险",calculatorList);
            }
            break;
            case R.id.ll_first_price: {
                selectedCategory=5;
                calculatorList.clear();
                calculatorList.addAll(CalculatorOptions.getDownPaymentOptions());
                showPopup(firstPriceIcon,"首付额度",calculatorList);
            }
            break;
            case R.id.ll_month_price: {
                selectedCategory=6;
                calculatorList.clear();
                calculatorList.addAll(CalculatorOptions.getLoanTermOptions());
                showPopup(monthPriceIcon,"还款年限",calculatorList);
            }
            break;
        }
    }
    // 第三者责任险
    public static int thirdPartyInsurance;
    // 车损险
    public static int vehicleLossInsurance;
    // 盗抢险
    public static int theftInsurance;
    // 玻璃单独破碎险
    public static int glassInsurance;
    // 自燃损失险
    public static int spontaneousLossInsurance;
    // 不计免赔
    public static int noDeductibleFee;
    // 无过失责任险
    public static int foreignLiabilityInsurance;
    // 车上人员责任险
    public static int driverLiabilityFee;
    // 车身划痕险
    public static int bodyScratchInsurance;

    /**
     * 购车税、上牌费、车船使用税、交强险合计
     */
    private double taxesAndFees;

    /**
     * 购车费用合计＝车价＋税费合计＋保险费用合计
     */
    private double totalCost;
    /**
     * 保险费用合计
     */
    private double insuranceTotal;


    /**
     * 购车税
     */
    private int purchaseTax;
    /**
     * 上牌费
     */
    private int registrationFee;
    /**
     * 车船使用税
     */
    private int vehicleAndVesselTax;
    /**
     * 交强险
     */
    private int compulsoryInsurance;
    /**
     * 首付
     */
    private double downPayment;
    /**
     * 首付比例
     */
    private double downPaymentRatio;
    /**
     * 贷款年数
     */
    private int loanYears;
    /**
     * 贷款月数
     */
    private int loanMonths;
    /**
     * 贷款月利率
     */
    private double monthlyRate;
    /**
     * 月供
     */
    private double monthlyPayment;
    /**
     * 还款总额
     */
    private double totalRepayment;
    /**
     * 车船使用税费用类型
     */
    private String engineDisplacement;
    /**
     * 交强险名称
     */
    private String seatCategory;


    /**
     * Replaced by a new window on each showPopup call; onItemClick dismisses whichever was opened
     * last.
     */
    private PopupWindow popupWindow;
    private CalculatorAdapter calculatorAdapter;
    private ListView popupListView;

    private ArrayList<Calculator> calculatorList = new ArrayList<>();
    /**
     * Compared as text against compulsoryInsurance in onClick to choose the flag for the
     * third-party option list.
     */
    private static final String XZQCAR="950";
    /**
     * Holds 0 to 6, set by onClick before the popup opens. It defaults to the vehicle tax row.
     */
    private int selectedCategory=0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_buy_car_calculator_loan, container, false);
        Bundle args = getArguments();
        // Arguments take precedence over the fields set in newInstance. With no arguments, the
        // fields keep whatever newInstance stored.
        if (args != null) {
            carPrice = args.getDouble("carPrice");
            carTitle = args.getString("carTitle");
        }

        // The selected option name has one trailing character cut off, and the rest is parsed as
        // an integer. A name whose digits before its last character are "30" gives 30. Any
        // non-integer text there throws NumberFormatException.
        downPaymentRatio = Integer.valueOf(CalculatorOptions.getSelectedDownPaymentName().substring(0,
                CalculatorOptions.getSelectedDownPaymentName().length()-1));
        loanYears = Integer.valueOf(CalculatorOptions.getSelectedLoanTermName().substring(0,
                CalculatorOptions.getSelectedLoanTermName().length()-1));
        engineDisplacement = "1.0-1.6L(含)";
        seatCategory = "家用6座以下";
        // bindViews must run first, because calculatePrices writes to the text views and
        // refreshDependentFees reads the check boxes. Listeners are attached last, so the first
        // calculation runs before any user handler is active.
        bindViews(view);
        calculatePrices();
        setListeners();
        return view;
    }

    /**
     * 注册控件
     */
    private void bindViews(View view) {
        totalPriceText = (TextView) view.findViewById(R.id.calculator_all_price);
        bareCarPriceText = (TextView) view.findViewById(R.id.calculator_all_bare);

        purchaseTaxText = findView(view, R.id.tv_purchase_tax);
        registrationFeeText = findView(view, R.id.tv_cost_shangpai);
        vehicleTaxText = findView(view, R.id.tv_car_and_boat_cost);
        compulsoryInsuranceText = findView(view, R.id.tv_cost_jiaoqiang);
        thirdPartyInsuranceText = findView(view, R.id.tv_cost_disanzhe);
        vehicleLossInsuranceText = findView(view, R.id.tv_cost_car_sunshi);
        theftInsuranceText = findView(view, R.id.tv_the_whole_vehicle_pilfer);
        glassInsuranceText = findView(view, R.id.tv_boli_danduxian);
        spontaneousLossInsuranceText = findView(view, R.id.tv_ziransunshixian);
        noDeductibleFeeText = findView(view, R.id.tv_bujimianpeiteyuexian);
        foreignLiabilityInsuranceText = findView(view, R.id.tv_wuguozerenxian);
        driverLiabilityFeeText = findView(view, R.id.tv_cheshangrenyuanzerenxian);
        bodyScratchInsuranceText = findView(view, R.id.tv_cheshenhuahenxian);

        // Each LinearLayout found here is a click target registered in setListeners; the ImageView
        // beside it is where its popup is anchored.
        vehicleTaxLayout = findView(view, R.id.ll_chechuan);
        compulsoryLayout = findView(view, R.id.ll_jiaoqiang);
        vehicleTaxIcon = findView(view, R.id.iv_chechuan);
        thirdPartyLayout = findView(view, R.id.ll_disanzhe);
        compulsoryIcon = findView(view, R.id.iv_jiaoqiang);
        thirdPartyIcon = findView(view, R.id.iv_disanzhe);
        glassLayout = findView(view, R.id.ll_boli_xian);
        glassIcon = findView(view, R.id.iv_boli_xian);
        bodyScratchLayout = findView(view, R.id.ll_cheshen_huahen);
        bodyScratchIcon = findView(view, R.id.iv_cheshen_huahen);
        thirdPartyDescText = findView(view, R.id.tv_disanzhe_des);
        noDeductibleDescText = findView(view, R.id.tv_buji_des);
        noDeductibleCheck = findView(view, R.id.cb_buji);
        foreignLiabilityDescText = findView(view, R.id.tv_wuguo_des);
        foreignLiabilityCheck = findView(view, R.id.cb_wuguo);
        sunshiCheck= findView(view, R.id.cb_sunshi);
        daoqiangCheck = findView(view, R.id.cb_daoqiang);
        spontaneousLossCheck = findView(view, R.id.cb_ziran);
        driverLiabilityCheck = findView(view, R.id.cb_car_pople);
        moreCostText = findView(view, R.id.tv_more_price);



        firstPaymentText = findView(view, R.id.tv_first_price);
        monthlyPaymentText = findView(view, R.id.tv_month_price);
        firstPriceLayout = findView(view, R.id.ll_first_price);
        firstPriceIcon = findView(view, R.id.iv_first_price);
        monthPriceLayout = findView(view, R.id.ll_month_price);
        monthPriceIcon = findView(view, R.id.iv_month_price);
    }

    /**
     * 计算车价
     */
    private void calculatePrices() {

        // Monthly rate by loan term: 1, 2 or 3 years give 0.005125, and every other value,
        // including 0 and terms over 3 years, gives 0.005333. The same table appears in
        // refreshTotals, and the two must stay in step.
        switch (loanYears) {
            case 1:
                monthlyRate = 0.005125;
                break;
            case 2:
            case 3:
                monthlyRate = 0.005125;
                break;
            default:
                monthlyRate = 0.005333;
                break;
        }
        // downPaymentRatio is a percentage. A price of 100000 at 30 gives a down payment of 30000.
        downPayment = carPrice / 100d * downPaymentRatio;
        loanMonths = loanYears * 12;
        // Annuity formula M = P·r·(1+r)^n / ((1+r)^n − 1), with P the financed part. For P =
        // 70000, r = 0.005125 and n = 36, (1+r)^n is about 1.20205, so M is about 2134.
        monthlyPayment = ((carPrice - downPayment) * monthlyRate * Math.pow(1 + monthlyRate,
                loanMonths))
                / (Math.pow(1 + monthlyRate, loanMonths) - 1);
        // The sum of all instalments, principal plus interest. The example above gives about
        // 76835.
        totalRepayment = monthlyPayment * loanMonths;

        //车价
        bareCarPriceText.setText(MoneyFormatter.format("##,###,###,###",carPrice));
        /**
         * 购车税：购车税＝车款÷1.17×10%
         * 车船使用税，交强险
         */
        //购车税
        purchaseTax = (int)Math.round(carPrice /1.17*0.1);
        //上牌费
        registrationFee=500;
        //车船使用税
        vehicleAndVesselTax = Integer.valueOf(
                TextUtils.isEmpty(CalculatorOptions.getSelectedDisplacementType())?"0":
                        CalculatorOptions.getSelectedDisplacementType());

        //交强险
        compulsoryInsurance = Integer.valueOf(CalculatorOptions.getSelectedSeatCountType());
        // For a price of 100000 this starts at 8547 of purchase tax plus 500 of registration,
        // before the selected vehicle tax and compulsory fee are added.
        taxesAndFees=purchaseTax+registrationFee+vehicleAndVesselTax+compulsoryInsurance;

        //第三者责任险
        thirdPartyInsurance = Integer.valueOf(CalculatorOptions.getSelectedInsuranceType(useSpecialRate));

        //车损险、全车盗抢险
        if (!useSpecialRate) {
            // For a price of 100000 the vehicle-loss fee is 1088 + 459 = 1547. Math.round takes
            // 450.5 up to 451, so theft is 451 + 102 = 553.
            vehicleLossInsurance = (int) Math.round(carPrice * 0.01088)+459;
            //全车盗抢险 费率4.505‰
            theftInsurance = (int) Math.round(carPrice * 0.004505)+102;

        }else{
            // With useSpecialRate the same price gives 1088 + 550 = 1638 for vehicle loss and 374
            // + 119 = 493 for theft.
            vehicleLossInsurance = (int) Math.round(carPrice * 0.01088)+550;
            theftInsurance = (int) Math.round(carPrice * 0.00374)+119;

        }
//        玻璃险 按车辆购置价的0.25%缴纳
        glassInsurance = (int) Math.round(carPrice * 0.0025);
//        自燃险 按车辆购置价的0.15%缴纳
        spontaneousLossInsurance = (int) Math.round(carPrice * 0.0015);

        // Must follow the assignments of thirdPartyInsurance and vehicleLossInsurance, because
        // both add-ons are derived from them. The body-scratch and driver fees set below do not
        // enter it.
        refreshDependentFees();
        // Tiers by price: below 300000 gives 570, 300000 to 500000 inclusive gives 900, and above
        // 500000 gives 1100.
        if (carPrice<300000) {//30万以下的车身划痕险
            bodyScratchInsurance = 570;
        }else if(carPrice>=300000&&carPrice<=500000){//30到50万的车身划痕险
            bodyScratchInsurance = 900;
        }else if(carPrice>500000){//50万以上的车身划痕险
            bodyScratchInsurance = 1100;
        }
        driverLiabilityFee = 50;

        // Adds all nine insurance fields as they now stand. No-deductible and no-fault count only
        // if their boxes are ticked, because refreshDependentFees zeroed them otherwise.
        insuranceTotal=thirdPartyInsurance+vehicleLossInsurance+theftInsurance+glassInsurance+spontaneousLossInsurance
                +noDeductibleFee+foreignLiabilityInsurance+bodyScratchInsurance+driverLiabilityFee;

        totalCost=carPrice+taxesAndFees+insuranceTotal;
        // The up-front amount is the down payment plus all taxes, fees and insurance; only the
        // financed part is spread over the instalments.
        firstPaymentText.setText(MoneyFormatter.format("##,###,###,###",downPayment+taxesAndFees+insuranceTotal));
        //月供
        monthlyPaymentText.setText(MoneyFormatter.format("##,###,###,###",monthlyPayment));
        //比全款多花
        moreCostText.setText("比全款购车多花费"+MoneyFormatter.format("##,###,###,###",downPayment+totalRepayment-carPrice)+"元");

        //     合计
        totalPriceText.setText(MoneyFormatter.format("##,###,###,###",taxesAndFees+insuranceTotal+downPayment+totalRepayment));

        // 保存各项默认费用
        savedVehicleLossFee = vehicleLossInsurance;
        // Together with the copy above, these snapshot the defaults just computed. They are
        // package-private, so classes in this package, such as the listener classes given this
        // fragment, can read them.
        savedTheftFee = theftInsurance;
        savedSpontaneousLossFee = spontaneousLossInsurance;
        savedDriverLiabilityFee = driverLiabilityFee;
        // Item fees are written to their views only here, in onItemClick and in
        // refreshDependentFees; refreshTotals does not touch them.
        purchaseTaxText.setText(purchaseTax+"");
        registrationFeeText.setText(registrationFee+"");
        vehicleTaxText.setText(vehicleAndVesselTax+"");
        compulsoryInsuranceText.setText(compulsoryInsurance+"");
        thirdPartyInsuranceText.setText(thirdPartyInsurance+"");
        vehicleLossInsuranceText.setText(vehicleLossInsurance+"");
        theftInsuranceText.setText(theftInsurance+"");
        glassInsuranceText.setText(glassInsurance+"");
        spontaneousLossInsuranceText.setText(spontaneousLossInsurance+"");
        driverLiabilityFeeText.setText(driverLiabilityFee+"");
        bodyScratchInsuranceText.setText(bodyScratchInsurance+"");
    }


    /**
     * Recomputes the two add-ons that depend on the third-party and vehicle-loss fees; a box that
     * is not ticked keeps 0, and its saved fee is what ticking it restores.
     */
    final void refreshDependentFees() {
//        不计免赔 按（第三者责任险＋车损险）的20%缴纳
        savedNoDeductibleFee = (int) Math.round((thirdPartyInsurance+vehicleLossInsurance)*0.2);
        // With third-party at 1000 and vehicle loss at 1547, no-deductible is round(2547 × 0.2) =
        // 509 and no-fault is round(1000 × 0.2) = 200.
        savedForeignLiabilityFee = (int) Math.round(thirdPartyInsurance*0.2);
        // The check state decides between the saved amount and 0, so this method also applies the
        // boxes' current state to the live fields.
        noDeductibleFee = noDeductibleCheck.isChecked() ? savedNoDeductibleFee : 0;
        foreignLiabilityInsurance = foreignLiabilityCheck.isChecked() ? savedForeignLiabilityFee : 0;
        noDeductibleFeeText.setText(noDeductibleFee+"");
        foreignLiabilityInsuranceText.setText(foreignLiabilityInsurance+"");
    }

    /**
     * 给控件设置监听
     */
    private void setListeners() {
        vehicleTaxLayout.setOnClickListener(this);
        compulsoryLayout.setOnClickListener(this);
        thirdPartyLayout.setOnClickListener(this);
        glassLayout.setOnClickListener(this);
        bodyScratchLayout.setOnClickListener(this);
        firstPriceLayout.setOnClickListener(this);
        monthPriceLayout.setOnClickListener(this);

        // Each box gets its own listener class, constructed with this fragment.
        noDeductibleCheck.setOnCheckedChangeListener(new LoanFragmentOptionOneListener(this));
        foreignLiabilityCheck.setOnCheckedChangeListener(new LoanFragmentOptionTwoListener(this));
        sunshiCheck.setOnCheckedChangeListener(new LoanFragmentOptionThreeListener(this));
        daoqiangCheck.setOnCheckedChangeListener(new LoanFragmentOptionFourListener(this));
        spontaneousLossCheck.setOnCheckedChangeListener(new LoanFragmentOptionFiveListener(this));
        driverLiabilityCheck.setOnCheckedChangeListener(new LoanFragmentOptionSixListener(this));
    }

    /**
     * 如果首付和贷款年限发生变化，重新计算价格
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the loan figures and sums are recomputed; the item fees stay as the boxes show them.
        if (!hidden) {
            // CalculatorOptions keeps the selection at class level, so a down payment or term
            // chosen elsewhere while this fragment was hidden is picked up here.
            downPaymentRatio = Integer.valueOf(CalculatorOptions.getSelectedDownPaymentName().substring(0,
                    CalculatorOptions.getSelectedDownPaymentName().length()-1));
            loanYears = Integer.valueOf(CalculatorOptions.getSelectedLoanTermName().substring(0,
                    CalculatorOptions.getSelectedLoanTermName().length()-1));
            refreshTotals();
        }
    }
    /**
     * These hold the fees as calculatePrices last set them, the first two as refreshDependentFees
     * last computed them. Assignments to the live fields elsewhere leave them unchanged.
     */
    int savedNoDeductibleFee;
    int savedForeignLiabilityFee;
    int savedVehicleLossFee;
    int savedTheftFee;
    int savedSpontaneousLossFee;
    int savedDriverLiabilityFee;
    /**
     * 监听popwindow每个选项的点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
//        先放所有的选中为false
        for (int i = 0; i <calculatorList.size() ; i++) {
            // calculatorList holds the same Calculator objects as the list it was filled from,
            // because addAll copies references. Setting check on it below therefore marks the
            // shared item.
            calculatorList.get(i).check=false;
        }
//        选中了 第 position
        calculatorList.get(position).check=true;
//        刷新数据
        calculatorAdapter.notifyDataSetChanged();
//        popwindow消失
        popupWindow.dismiss();
        // Set only in case 2; in every other case it stays empty.
        String insuranceType="";
        switch (selectedCategory) {
            case 0:
                // The picked option's type text is both shown and parsed as the fee, so it must
                // hold an integer or Integer.valueOf throws.
                vehicleTaxText.setText(CalculatorOptions.getDisplacementOptions().get(position).type);
                vehicleAndVesselTax = Integer.valueOf(CalculatorOptions.getDisplacementOptions().get(position).type);
//                先把所有的类型选中状态设置为false（即未选中）
                for (int i = 0; i <CalculatorOptions.getDisplacementOptions().size() ; i++) {
                    CalculatorOptions.getDisplacementOptions().get(i).check=false;
                }
//                再把该选的选中成true（即选中）
                CalculatorOptions.getDisplacementOptions().get(position).check=true;
            break;
            case 1:
                compulsoryInsuranceText.setText(CalculatorOptions.getSeatCountOptions().get(position).type);
                compulsoryInsurance = Integer.valueOf(CalculatorOptions.getSeatCountOptions().get(position).type);
                for (int i = 0; i <CalculatorOptions.getSeatCountOptions().size() ; i++) {
                    CalculatorOptions.getSeatCountOptions().get(i).check=false;
                }
                CalculatorOptions.getSeatCountOptions().get(position).check=true;

                break;
            case 2:
                // Read from calculatorList rather than a CalculatorOptions getter, because the
                // third-party list that was shown depends on the flag chosen in onClick.
                insuranceType = calculatorList.get(position).type;

                // A type of "0" means no third-party cover. Both dependent add-ons are then
                // unticked and made unclickable; any other choice ticks and enables them again.
                if ("0".equals(insuranceType)){//0表示不投保第三者责任险
                noDeductibleDescText.setTextColor(ContextCompat.getColor(context,R.color.no_click));
                noDeductibleFeeText.setTextColor(ContextCompat.getColor(context,R.color.no_click));
                foreignLiabilityDescText.setTextColor(ContextCompat.getColor(context,R.color.no_click));
                foreignLiabilityInsuranceText.setTextColor(ContextCompat.getColor(context,R.color.no_click));
                // setChecked calls the box's OnCheckedChangeListener whenever the state actually
                // changes, so the listeners from setListeners run here as well.
                noDeductibleCheck.setChecked(false);
                foreignLiabilityCheck.setChecked(false);
                // setClickable(false) only stops the user from toggling the box; code can still
                // change it with setChecked.
                noDeductibleCheck.setClickable(false);
                foreignLiabilityCheck.setClickable(false);
                }else{
                    noDeductibleDescText.setTextColor(ContextCompat.getColor(context,R.color.gray_text));
                    noDeductibleFeeText.setTextColor(ContextCompat.getColor(context,R.color.title_black));
                    foreignLiabilityDescText.setTextColor(ContextCompat.getColor(context,R.color.gray_text));
                    foreignLiabilityInsuranceText.setTextColor(ContextCompat.getColor(context,R.color.title_black));
                    noDeductibleCheck.setChecked(true);
                    foreignLiabilityCheck.setChecked(true);
                    noDeductibleCheck.setClickable(true);
                    foreignLiabilityCheck.setClickable(true);
                }
                thirdPartyInsuranceText.setText(insuranceType);
                // Must be assigned before refreshDependentFees, which derives both add-on fees
                // from the new third-party amount and then applies the check states set above.
                thirdPartyInsurance = Integer.valueOf(insuranceType);
                refreshDependentFees();

                //                先更改
                CalculatorOptions.selectInsuranceAmount(position);
//                告诉另一个fragment当前的选中情况
                BuyCarCalculatorAllFragment.thirdPartyCost=Integer.valueOf(CalculatorOptions.getSelectedInsuranceType(BuyCarCalculatorAllFragment.isNewCar));
                break;
            case 3:
                glassInsuranceText.setText(calculatorList.get(position).type);
                glassInsurance = Integer.valueOf(calculatorList.get(position).type);
                for (int i = 0; i <CalculatorOptions.getOriginOptions(carPrice).size() ; i++) {
                    CalculatorOptions.getOriginOptions(carPrice).get(i).check=false;
                }
                CalculatorOptions.getOriginOptions(carPrice).get(position).check=true;
                //                告诉另一个fragment当前的选中情况
                BuyCarCalculatorAllFragment.glassCost=Integer.valueOf(CalculatorOptions.getSelectedOriginType(carPrice));
                break;
            case 4:
                bodyScratchInsuranceText.setText(calculatorList.get(position).type);
                bodyScratchInsurance = Integer.valueOf(calculatorList.get(position).type);
                // The scratch selection is marked through CalculatorOptions.selectPriceTier
                // instead of a loop like the other cases.
                CalculatorOptions.selectPriceTier(position);
                //                告诉另一个fragment当前的选中情况
                BuyCarCalculatorAllFragment.scratchCost=Integer.valueOf(CalculatorOptions.getSelectedPriceTierType(carPrice));

                break;
            case 5:
                for (int i = 0; i <CalculatorOptions.getDownPaymentOptions().size() ; i++) {
                    CalculatorOptions.getDownPaymentOptions().get(i).check=false;
                }
                CalculatorOptions.getDownPaymentOptions().get(position).check=true;
                // Parsed with Double.valueOf here, while onCreateView and onHiddenChanged use
                // Integer.valueOf on the same kind of name.
                downPaymentRatio = Double.valueOf(calculatorList.get(position).name.substring(0,calculatorList.get(position).name.length()-1));
                break;
            case 6:
                for (int i = 0; i <CalculatorOptions.getLoanTermOptions().size() ; i++) {
                    CalculatorOptions.getLoanTermOptions().get(i).check=false;
                }
                CalculatorOptions.getLoanTermOptions().get(position).check=true;
                // Changing the term changes the monthly rate as well, through the table in
                // refreshTotals.
                loanYears = Integer.valueOf(calculatorList.get(position).name.substring(0,calculatorList.get(position).name.length()-1));
                break;
        }
        // Runs after every pick, whatever the category, so the sums always include the fee changed
        // above.
        refreshTotals();
    }

    /**
     * 响应选中事件，刷新数据
     */
    final void refreshTotals(){

        // Only the loan figures and the sums are recomputed here. Each item fee is used as last
        // assigned.
        switch (loanYears) {
            case 1:
                monthlyRate = 0.005125;
                break;
            case 2:
            case 3:
                monthlyRate = 0.005125;
                break;
            default:
                monthlyRate = 0.005333;
                break;
        }
        // Uses the current carPrice and downPaymentRatio. A ratio picked in case 5 takes effect
        // here.
        downPayment = carPrice / 100d * downPaymentRatio;
        loanMonths = loanYears * 12;
        // Same annuity formula as calculatePrices, so the two must be changed together.
        monthlyPayment = ((carPrice - downPayment) * monthlyRate * Math.pow(1 + monthlyRate,
                loanMonths))
                / (Math.pow(1 + monthlyRate, loanMonths) - 1);
        totalRepayment = monthlyPayment * loanMonths;

        //税费合计
        taxesAndFees=purchaseTax+registrationFee+vehicleAndVesselTax+compulsoryInsurance;
//        保险合计
        insuranceTotal=thirdPartyInsurance+vehicleLossInsurance+theftInsurance+glassInsurance+spontaneousLossInsurance
                +noDeductibleFee+foreignLiabilityInsurance+bodyScratchInsurance+driverLiabilityFee;

        // Recomputed here like the other sums, but not written to any view.
        totalCost=carPrice+taxesAndFees+insuranceTotal;
//        保险+首付总和
        firstPaymentText.setText(MoneyFormatter.format("##,###,###,###",downPayment+taxesAndFees+insuranceTotal));
        monthlyPaymentText.setText(MoneyFormatter.format("##,###,###,###",monthlyPayment));
        moreCostText.setText("比全款购车多花费"+MoneyFormatter.format("##,###,###,###",downPayment+totalRepayment-carPrice)+"元");
        // Must use the sums just recomputed above, since they include the fee changed by the
        // latest pick.
        totalPriceText.setText(MoneyFormatter.format("##,###,###,###",taxesAndFees+insuranceTotal+downPayment+totalRepayment));
    }
    /**
     * Builds a fresh window and adapter for each tap. insuranceItems is calculatorList itself, so
     * the adapter and onItemClick read the same list.
     */
    private void showPopup(View view, String title,final ArrayList<Calculator> insuranceItems) {
        View contentView = View.inflate(context, R.layout.popup_window_jiaoqiang,
                null);
        // Must run before the PopupWindow is built: it measures contentView, and the window size
        // below uses that measured width and height.
        int[] location =computePopupPosition(view,contentView);
        // Both coordinates are moved 100 pixels further left and up from the computed spot.
        location[0]-=100;
        location[1]-=100;
        popupListView= (ListView) contentView.findViewById(R.id.lv_chechuan);
        TextView popupTitle = (TextView) contentView.findViewById(R.id.tv_popup_title);
        popupTitle.setText(title);
        calculatorAdapter = new CalculatorAdapter(context,insuranceItems);
        popupListView.setAdapter(calculatorAdapter);
        // The fragment handles item clicks for every popup, using selectedCategory to tell them
        // apart.
        popupListView.setOnItemClickListener(this);
        // Sized to the content's measured size. Focus is then enabled so the window can take
        // input.
        popupWindow = new PopupWindow(contentView, contentView.getMeasuredWidth(), contentView.getMeasuredHeight(), false);
        popupWindow.setFocusable(true);
        // A touch outside the window is delivered to it, which dismisses it, so the user can close
        // the popup without picking an item.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The adjusted x and y are offsets from the start and top edges, and the anchor view only
        // supplies the window to attach to.
        popupWindow.showAtLocation(view, Gravity.START|Gravity.TOP, location[0], location[1]);

    }
    // 这里判断popview展示在上方还是下方
    private static int[] computePopupPosition(View v,View popupView) {

        int[] pos = new int[2];
        int[] location = new int[2];
        // The anchor's position on the whole screen, because the screen size it is compared with
        // comes from the application.
        v.getLocationOnScreen(location);

        int height = v.getHeight();
//        屏幕高度和宽度
        int totalHeight=ElteTixAppliction.screenHeight;
        int totalWidth=ElteTixAppliction.screenWidth;
        //==测量View================================
        popupView.measure(0,0);

        int popupViewHeight = popupView.getMeasuredHeight();
        int popupViewWidth=popupView.getMeasuredWidth();
//        不够高度进行偏移
        if (((totalHeight - location[1] - height) < popupViewHeight)) {//如果下面的空间不够
            // Horizontally the popup is flush with the right screen edge in both branches. A
            // 600-wide popup on a 1080-wide screen starts at 480.
            pos[0] = totalWidth - popupViewWidth;
            pos[1] = location[1] - popupViewHeight;
        } else {//显示在下方
            pos[0] = totalWidth - popupViewWidth;
            pos[1] = location[1] + height;
        }
return pos;
    }
}
