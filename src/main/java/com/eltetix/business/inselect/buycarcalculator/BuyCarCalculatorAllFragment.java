/*
 * Works out the full cost of buying a car from its bare price: taxes and fees plus a set of
 * insurance premiums, each shown in its own row and summed into a total. onCreateView reads the
 * price from the arguments, binds the views, runs calculate once for every amount, then attaches
 * listeners. Tapping one of five rows refills the options list and opens a popup; onItemClick
 * applies the pick, using selectedCategory to know which row opened it, and ends with
 * refreshTotal. Insurance costs live in public static fields shared by every instance, and
 * CalculatorOptions holds which entry is ticked in each option list.
 */
package com.eltetix.business.inselect.buycarcalculator;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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

public class BuyCarCalculatorAllFragment extends BaseV4Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /*总价*/
    private double totalPrice = 0;
    /*裸车价*/
    private double carPrice;
    /*税费合计*/
    private double taxAndFeesTotal = 0;//小计
    /*购置税*/
    private int purchaseTax;
    /*上牌费用*/
    private int registrationFee;
    /*车船使用税*/
    private int vesselTax;
    /*交强险*/
    private int compulsoryInsurance;
    /*保险合计*/
    private double insuranceTotal = 0;//小计
    //默认选择1.0-1.6L（含）
    private String engineDisplacement;
    private String familySeatType;
    /**
     * Picks which pair of car-damage and theft formulas calculate uses and is passed to
     * CalculatorOptions for the third-party amount; being static, it is shared by every instance.
     */
    public static boolean isNewCar;
    /**
     * These premiums are static, so they are shared by every instance; refreshTotal sums whatever
     * values they hold when it runs.
     */
    public static int thirdPartyCost;
    public static int carDamageCost;
    public static int theftCost;
    public static int glassCost;
    public static int naturalLossCost;
    public static int deductibleCost;
    public static int noFaultCost;
    public static int driverLiabilityCost;
    public static int scratchCost;
    /**
     * Entries shown in the open popup; cleared and refilled on each row tap, and indexed by the
     * position onItemClick receives.
     */
    private ArrayList<Calculator> options = new ArrayList<>();
    //弹窗类别：0车船使用税、1交强险、2第三者责任险、3玻璃单独破碎险、4车身划痕险
    private int selectedCategory = 0;
    private ListView optionsListView;
    private CalculatorAdapter optionsAdapter;
    private PopupWindow popupWindow;
    private String label;

    private TextView totalPriceText;
    private TextView barePriceText;
    private TextView purchaseTaxText;
    private TextView registrationText;
    private TextView vesselTaxText;
    private TextView compulsoryInsuranceText;
    private TextView thirdPartyText;
    TextView carDamageText;
    TextView theftText;
    private TextView glassText;
    TextView naturalLossText;
    TextView deductibleText;
    TextView noFaultText;
    TextView driverLiabilityText;
    private TextView scratchText;
    private LinearLayout vesselTaxLayout;
    private LinearLayout compulsoryLayout;
    private ImageView vesselTaxIcon;
    private LinearLayout thirdPartyLayout;
    private ImageView compulsoryIcon;
    private ImageView thirdPartyIcon;
    private LinearLayout glassLayout;
    private ImageView glassIcon;
    private LinearLayout scratchLayout;
    private ImageView scratchIcon;
    private TextView thirdPartyDescText;
    private TextView deductibleDescText;
    private CheckBox deductibleCheck;
    private TextView noFaultDescText;
    private CheckBox noFaultCheck;
    private CheckBox carDamageCheck;
    private CheckBox theftCheck;
    private CheckBox naturalLossCheck;
    private CheckBox driverLiabilityCheck;

    /**
     * Package-private amounts kept apart from the cost fields: refreshDependentCosts sets the
     * first two and calculate copies the other four, so a cost can show 0 while its fee stays
     * known.
     */
    int deductibleFee;
    int noFaultFee;
    int carDamageFee;
    int theftFee;
    int naturalLossFee;
    int driverLiabilityFee;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_chechuan://车船使用税
                // Each case records the category before showing the popup, because onItemClick
                // gets only a position and reads selectedCategory to know which list it indexes.
                selectedCategory = 0;
                options.clear();
                options.addAll(CalculatorOptions.getDisplacementOptions());
                showOptionPopup(vesselTaxIcon, "\u8f66\u8239\u4f7f\u7528\u7a0e", options);
                break;
            case R.id.ll_jiaoqiang:
                selectedCategory = 1;
                options.clear();
                options.addAll(CalculatorOptions.getSeatCountOptions());
                showOptionPopup(compulsoryIcon, "\u4ea4\u5f3a\u9669", options);
                break;
            case R.id.ll_disanzhe://第三者责任险
                selectedCategory = 2;
                options.clear();
                // The flag is false only when the compulsory premium is exactly 950; any other
                // amount, including one picked later in the seat popup, makes it true.
                boolean onlyShowAutonomous = !"950".equals(String.valueOf(compulsoryInsurance));
                options.addAll(CalculatorOptions.getInsuranceOptions(onlyShowAutonomous));
                showOptionPopup(thirdPartyIcon, "\u7b2c\u4e09\u8005\u8d23\u4efb\u9669", options);
                break;
            case R.id.ll_boli_xian://玻璃单独破碎险
                selectedCategory = 3;
                options.clear();
                // Glass and scratch options are built from the bare price, so they follow whatever
                // carPrice the arguments supplied.
                options.addAll(CalculatorOptions.getOriginOptions(carPrice));
                showOptionPopup(glassIcon, "\u73bb\u7483\u5355\u72ec\u7834\u788e\u9669", options);
                break;
            case R.id.ll_cheshen_huahen:
                selectedCategory = 4;
                options.clear();
                options.addAll(CalculatorOptions.getPriceTierOptions(carPrice));
                showOptionPopup(scratchIcon, "\u8f66\u8eab\u5212\u75d5\u9669", options);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_car_calculator_all, container, false);
        // Without arguments carPrice stays 0, so price-based amounts reduce to their fixed parts,
        // e.g. car damage 459, theft 102 and scratch 570 when isNewCar is false.
        if (getArguments() != null) {
            carPrice = getArguments().getDouble("carPrice");
            label = getArguments().getString("label");
        }
        engineDisplacement = "1.0-1.6L(\u542b)";
        familySeatType = "\u5bb6\u75286\u5ea7\u4ee5\u4e0b";
        // bindViews must run first: calculate writes every row's text and refreshDependentCosts
        // reads the two check boxes, which would still be null otherwise.
        bindViews(view);
        calculate();
        bindListeners();

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Only the sums are redone here, not the single costs, which picks up any change to
            // the static premiums made while the fragment was hidden.
            refreshTotal();
        }
    }

    /**
     * Price and label are passed in an arguments Bundle, so they survive recreation.
     */
    public static BuyCarCalculatorAllFragment newInstance(double carPrice, String label) {
        BuyCarCalculatorAllFragment f = new BuyCarCalculatorAllFragment();
        Bundle args = new Bundle();
        args.putDouble("carPrice", carPrice);
        args.putString("label", label);
        f.setArguments(args);
        return f;
    }

    /**
     * Looks up every row's views once from the inflated layout; the fields stay set for the
     * fragment's later handlers.
     */
    private void bindViews(View view) {
        totalPriceText = (TextView) view.findViewById(R.id.calculator_all_price);
        barePriceText = (TextView) view.findViewById(R.id.calculator_all_bare);
        purchaseTaxText = findView(view, R.id.tv_purchase_tax);
        registrationText = findView(view, R.id.tv_cost_shangpai);
        vesselTaxText = findView(view, R.id.tv_car_and_boat_cost);
        compulsoryInsuranceText = findView(view, R.id.tv_cost_jiaoqiang);
        thirdPartyText = findView(view, R.id.tv_cost_disanzhe);
        carDamageText = findView(view, R.id.tv_cost_car_sunshi);
        theftText = findView(view, R.id.tv_the_whole_vehicle_pilfer);
        glassText = findView(view, R.id.tv_boli_danduxian);
        naturalLossText = findView(view, R.id.tv_ziransunshixian);
        deductibleText = findView(view, R.id.tv_bujimianpeiteyuexian);
        noFaultText = findView(view, R.id.tv_wuguozerenxian);
        driverLiabilityText = findView(view, R.id.tv_cheshangrenyuanzerenxian);
        scratchText = findView(view, R.id.tv_cheshenhuahenxian);
        vesselTaxLayout = findView(view, R.id.ll_chechuan);
        compulsoryLayout = findView(view, R.id.ll_jiaoqiang);
        vesselTaxIcon = findView(view, R.id.iv_chechuan);
        thirdPartyLayout = findView(view, R.id.ll_disanzhe);
        compulsoryIcon = findView(view, R.id.iv_jiaoqiang);
        thirdPartyIcon = findView(view, R.id.iv_disanzhe);
        glassLayout = findView(view, R.id.ll_boli_xian);
        glassIcon = findView(view, R.id.iv_boli_xian);
        scratchLayout = findView(view, R.id.ll_cheshen_huahen);
        scratchIcon = findView(view, R.id.iv_cheshen_huahen);
        thirdPartyDescText = findView(view, R.id.tv_disanzhe_des);
        deductibleDescText = findView(view, R.id.tv_buji_des);
        deductibleCheck = findView(view, R.id.cb_buji);
        noFaultDescText = findView(view, R.id.tv_wuguo_des);
        noFaultCheck = findView(view, R.id.cb_wuguo);
        carDamageCheck = findView(view, R.id.cb_sunshi);
        theftCheck = findView(view, R.id.cb_daoqiang);
        naturalLossCheck = findView(view, R.id.cb_ziran);
        driverLiabilityCheck = findView(view, R.id.cb_car_pople);
    }

    //计算购车价格
    private void calculate() {
        // Purchase tax divides the price by 1.17, takes 10 percent and rounds: 117000 / 1.17 =
        // 100000, times 0.1 gives 10000. Vessel tax and the compulsory premium are parsed from the
        // entries ticked in CalculatorOptions.
        barePriceText.setText(MoneyFormatter.format("##,###,###,###", carPrice));
        //加载购置税
        purchaseTax = (int) Math.round((carPrice / (1 + 0.17)) * 0.1);
        //加载上牌费用
        registrationFee = 500;
        //加载车船使用税
        vesselTax = Integer.valueOf(CalculatorOptions.getSelectedDisplacementType());
        //加载交强险
        compulsoryInsurance = Integer.valueOf(CalculatorOptions.getSelectedSeatCountType());
        //税费合计
        taxAndFeesTotal = purchaseTax + registrationFee + vesselTax + compulsoryInsurance;
        //加载第三者责任险
        thirdPartyCost = Integer.valueOf(CalculatorOptions.getSelectedInsuranceType(isNewCar));
        //加载车损险
        if (!isNewCar) {
            // For a 100000 price: 1088 + 459 = 1547 for car damage, and round(450.5) = 451 plus
            // 102 = 553 for theft.
            carDamageCost = (int) Math.round(carPrice * 0.01088) + 459;
            theftCost = (int) Math.round(carPrice * 0.004505) + 102;
        } else {
            // Same price when isNewCar is true: 1088 + 550 = 1638 and 374 + 119 = 493.
            carDamageCost = (int) Math.round(carPrice * 0.01088) + 550;
            theftCost = (int) Math.round(carPrice * 0.00374) + 119;

        }
        //加载玻璃单独破碎险
        glassCost = (int) Math.round(carPrice * 0.0025);

        //自燃损失险
        naturalLossCost = (int) Math.round(carPrice * 0.0015);
        // Must follow the third-party and car-damage assignments, since both dependent fees are
        // derived from them; scratch cost is not used there, so it can come after.
        refreshDependentCosts();
        //车身划痕损失险
        if (carPrice < 300000) {
            // Tiers: below 300000 gives 570, 300000 to 500000 inclusive gives 900, above 500000
            // gives 1100.
            scratchCost = 570;
        } else if (carPrice >= 300000 && carPrice <= 500000) {
            scratchCost = 900;
        } else if (carPrice > 500000) {
            scratchCost = 1100;
        }
        //车上人员责任险
        driverLiabilityCost = 50;
        //保险合计
        insuranceTotal = thirdPartyCost + carDamageCost + theftCost + glassCost + naturalLossCost + deductibleCost + noFaultCost + scratchCost + driverLiabilityCost;
//        总计
        totalPrice = carPrice + taxAndFeesTotal + insuranceTotal;
        // The total adds bare price, taxes and fees, and insurance; the compulsory premium sits in
        // the tax sum, not the insurance sum, so it counts once.
        totalPriceText.setText(MoneyFormatter.format("##,###,###,###", totalPrice));
        // Copies the first computed amounts into the fee fields, so each stays available even
        // after its cost field is changed.
        carDamageFee = carDamageCost;
        theftFee = theftCost;
        naturalLossFee = naturalLossCost;
        driverLiabilityFee = driverLiabilityCost;
        // Single amounts are shown as plain integers, while the bare price and total use the
        // grouped money format.
        purchaseTaxText.setText(purchaseTax + "");
        registrationText.setText(registrationFee + "");
        vesselTaxText.setText(vesselTax + "");
        compulsoryInsuranceText.setText(compulsoryInsurance + "");
        thirdPartyText.setText(thirdPartyCost + "");
        carDamageText.setText(carDamageCost + "");
        theftText.setText(theftCost + "");
        glassText.setText(glassCost + "");
        naturalLossText.setText(naturalLossCost + "");
        driverLiabilityText.setText(driverLiabilityCost + "");
        scratchText.setText(scratchCost + "");
    }

    /**
     * Five rows open popups through onClick, and each of the six check boxes gets its own listener
     * object holding this fragment, which can reach the package-private fields.
     */
    private void bindListeners() {
        vesselTaxLayout.setOnClickListener(this);
        compulsoryLayout.setOnClickListener(this);
        thirdPartyLayout.setOnClickListener(this);
        glassLayout.setOnClickListener(this);
        scratchLayout.setOnClickListener(this);
        deductibleCheck.setOnCheckedChangeListener(new AllFragmentOptionOneListener(this));
        noFaultCheck.setOnCheckedChangeListener(new AllFragmentOptionTwoListener(this));
        carDamageCheck.setOnCheckedChangeListener(new AllFragmentOptionThreeListener(this));
        theftCheck.setOnCheckedChangeListener(new AllFragmentOptionFourListener(this));
        naturalLossCheck.setOnCheckedChangeListener(new AllFragmentOptionFiveListener(this));
        driverLiabilityCheck.setOnCheckedChangeListener(new AllFragmentOptionSixListener(this));
    }

    /**
     * Recomputes the two add-ons that depend on the third-party and car-damage costs; a box that
     * is not ticked keeps 0, and its fee is what ticking it restores.
     */
    final void refreshDependentCosts() {
        //不计免赔额险
        deductibleFee = (int) Math.round((thirdPartyCost + carDamageCost) * 0.2);
        //无过错责任险
        noFaultFee = (int) Math.round(thirdPartyCost * 0.2);
        // The ticked state decides whether each fee counts: third-party 1000 and car damage 1547
        // give a deductible fee of round(509.4) = 509 and a no-fault fee of 200, but an unticked
        // box shows 0.
        deductibleCost = deductibleCheck.isChecked() ? deductibleFee : 0;
        noFaultCost = noFaultCheck.isChecked() ? noFaultFee : 0;
        deductibleText.setText(deductibleCost + "");
        noFaultText.setText(noFaultCost + "");
    }

    /**
     * Sums only; the single costs must already be current, which is why onItemClick updates its
     * field before calling this.
     */
    final void refreshTotal() {
        taxAndFeesTotal = purchaseTax + registrationFee + vesselTax + compulsoryInsurance;
        insuranceTotal = thirdPartyCost + carDamageCost + theftCost + glassCost + naturalLossCost + deductibleCost + noFaultCost + scratchCost + driverLiabilityCost;
        totalPrice = carPrice + taxAndFeesTotal + insuranceTotal;
        totalPriceText.setText(MoneyFormatter.format("##,###,###,###", totalPrice));

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clears the flags on the list shown; the tapped entry is marked in options right after,
        // before the popup closes.
        for (int i = 0; i < options.size(); i++) {
            options.get(i).check = false;
        }
        options.get(position).check = true;
        optionsAdapter.notifyDataSetChanged();
        popupWindow.dismiss();
        switch (selectedCategory) {
            case 0:
                vesselTaxText.setText(CalculatorOptions.getDisplacementOptions().get(position).type);
                // The chosen entry's type text is both displayed and parsed as the amount, so a
                // non-numeric type would throw NumberFormatException here.
                vesselTax = Integer.valueOf(CalculatorOptions.getDisplacementOptions().get(position).type);
                // Marking the pick in CalculatorOptions' own list is what
                // getSelectedDisplacementType reads the next time calculate runs.
                for (int i = 0; i < CalculatorOptions.getDisplacementOptions().size(); i++) {
                    CalculatorOptions.getDisplacementOptions().get(i).check = false;
                }
                CalculatorOptions.getDisplacementOptions().get(position).check = true;
                break;
            case 1:
                compulsoryInsuranceText.setText(CalculatorOptions.getSeatCountOptions().get(position).type);
                compulsoryInsurance = Integer.valueOf(CalculatorOptions.getSeatCountOptions().get(position).type);
                for (int i = 0; i < CalculatorOptions.getSeatCountOptions().size(); i++) {
                    CalculatorOptions.getSeatCountOptions().get(i).check = false;
                }
                CalculatorOptions.getSeatCountOptions().get(position).check = true;
                break;
            case 2:
                String cost = options.get(position).type;
                // A third-party amount of 0 greys out and unticks the deductible and no-fault
                // boxes and blocks taps on them; any other amount ticks and re-enables both.
                if ("0".equals(cost)) {
                    deductibleDescText.setTextColor(ContextCompat.getColor(context, R.color.no_click));
                    deductibleText.setTextColor(ContextCompat.getColor(context, R.color.no_click));
                    noFaultDescText.setTextColor(ContextCompat.getColor(context, R.color.no_click));
                    noFaultText.setTextColor(ContextCompat.getColor(context, R.color.no_click));
                    // setChecked fires each box's change listener when the state flips, and it
                    // runs before refreshDependentCosts below reads the new states.
                    deductibleCheck.setChecked(false);
                    noFaultCheck.setChecked(false);
                    deductibleCheck.setClickable(false);
                    noFaultCheck.setClickable(false);
                } else {
                    deductibleDescText.setTextColor(ContextCompat.getColor(context, R.color.gray_text));
                    deductibleText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                    noFaultDescText.setTextColor(ContextCompat.getColor(context, R.color.gray_text));
                    noFaultText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                    deductibleCheck.setChecked(true);
                    noFaultCheck.setChecked(true);
                    deductibleCheck.setClickable(true);
                    noFaultCheck.setClickable(true);
                }
                thirdPartyText.setText(cost);
                thirdPartyCost = Integer.valueOf(cost);
                // Called after thirdPartyCost changes, so both dependent fees are recomputed from
                // the new amount and the ticked states just set.
                refreshDependentCosts();
                CalculatorOptions.selectInsuranceAmount(position);
                break;
            case 3:
                glassText.setText(options.get(position).type);
                glassCost = Integer.valueOf(options.get(position).type);
                for (int i = 0; i < CalculatorOptions.getOriginOptions(carPrice).size(); i++) {
                    CalculatorOptions.getOriginOptions(carPrice).get(i).check = false;
                }
                CalculatorOptions.getOriginOptions(carPrice).get(position).check = true;
                // glassCost is overwritten with the selected type from the list just marked, so
                // the stored amount comes from CalculatorOptions rather than from the tapped entry
                // alone.
                glassCost = Integer.valueOf(CalculatorOptions.getSelectedOriginType(carPrice));
                break;
            case 4:
                scratchText.setText(options.get(position).type);
                scratchCost = Integer.valueOf(options.get(position).type);
                CalculatorOptions.selectPriceTier(position);
                // As with glass, the final scratch amount is read back from CalculatorOptions
                // after selectPriceTier records the pick.
                scratchCost = Integer.valueOf(CalculatorOptions.getSelectedPriceTierType(carPrice));
                break;
            default:
                break;
        }
        // Every branch, including the default, ends here so the total reflects the new pick.
        refreshTotal();
    }

    private void showOptionPopup(View top, String title, ArrayList<Calculator> calculators) {
        // calcPopupPosition measures root, and the PopupWindow below takes its size from that
        // measurement, so the call must come before the constructor.
        View root = View.inflate(context, R.layout.popup_window_jiaoqiang, null);
        int[] location = calcPopupPosition(top, root);
        // The computed spot is moved 100 pixels left and 100 up before the popup is shown.
        location[0] -= 100;
        location[1] -= 100;
        optionsListView = (ListView) root.findViewById(R.id.lv_chechuan);
        TextView titleTextView = (TextView) root.findViewById(R.id.tv_popup_title);
        titleTextView.setText(title);
        optionsAdapter = new CalculatorAdapter(context, calculators);
        optionsListView.setAdapter(optionsAdapter);
        // The fragment is the item listener, so taps land in onItemClick, which indexes options;
        // every call from onClick passes that same list.
        optionsListView.setOnItemClickListener(this);
        popupWindow = new PopupWindow(root, root.getMeasuredWidth(), root.getMeasuredHeight(), false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that, together with setOutsideTouchable, a touch outside
        // the popup can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(top, Gravity.TOP | Gravity.START, location[0], location[1]);
    }

    private static int[] calcPopupPosition(View anchor, View popup) {
        int[] position = new int[2];
        int[] anchorLoc = new int[2];
        anchor.getLocationOnScreen(anchorLoc);

        int anchorHeight = anchor.getHeight(); // 获取锚点View的高度
        int screenHeight = ElteTixAppliction.screenHeight;
        int screenWidth = ElteTixAppliction.screenWidth;
        popup.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));
        int popuMeasureviewHeight = popup.getMeasuredHeight();//获取测量后的高度
        int xoff = popup.getMeasuredWidth();//获取测量后的宽度
        // Opens above the anchor when the room below it is smaller than the popup: a 1920 screen
        // with an anchor at 1500, 100 tall, leaves 320, so a 400-high popup goes to 1100 and a
        // 300-high one to 1600.
        boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < popuMeasureviewHeight);
        // Right-aligned: x is the screen width minus the measured popup width.
        position[0] = screenWidth - xoff;
        if (isNeedShowUp) {
            position[1] = anchorLoc[1] - popuMeasureviewHeight;
        } else {
            position[1] = anchorLoc[1] + anchorHeight;
        }
        return position;
    }
}
