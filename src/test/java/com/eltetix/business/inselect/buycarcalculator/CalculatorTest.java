/*
 * Drives the car-cost calculator screen through its full-payment and loan tabs and checks the
 * figures each tab shows. Each test opens BuyCarCalculatorAction with an intent, finds a tab's
 * view through the fragment manager, taps rows, checkboxes or popup entries and reads TextViews.
 * Tab switches are followed by settle() so the newly shown fragment has its view before it is
 * read.
 */
package com.eltetix.business.inselect.buycarcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.ScreenTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class CalculatorTest extends ScreenTestBase {
    private BuyCarCalculatorAction screen;

    @Before
    public void resetOptions() {
        // Clears the calculator's stored picks so each test starts from defaults; the recreate
        // test shows picks outlive a screen, so without this one test's picks could carry into the
        // next.
        CalculatorOptions.clearAll();
    }

    private void open(Intent intent) {
        screen = Robolectric.buildActivity(BuyCarCalculatorAction.class, intent).setup().get();
    }

    private View tab(Class<?> kind) {
        // Returns the view of the first fragment of that class, or null when none is attached.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (kind.isInstance(f)) return f.getView();
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a popup row of the fragment and the entry at position in the popup it opens. */
    private static void pick(View root, int row, int position) {
        root.findViewById(row).performClick();
        // The popup is not in the activity's view tree, so it is found through the application
        // shadow; its list has the same id whichever row opened it.
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_chechuan);
        // No row view is passed; only the position reaches the list's item handling.
        list.performItemClick(null, position, 0);
    }

    @Test
    public void priceFromTheCarRowGivesFullPaymentAndLoanFigures() {
        // as CalculatorClickListener sends it
        open(new Intent(RuntimeEnvironment.getApplication(), BuyCarCalculatorAction.class)
                .putExtra("carName", "速腾 2017款1.6L 手动舒适型").putExtra("carPrice", 100000d));
        // A 100,000 price on the car row gives these full-payment items.
        View all = tab(BuyCarCalculatorAllFragment.class);
        assertEquals("100,000", text(all, R.id.calculator_all_bare));
        assertEquals("8547", text(all, R.id.tv_purchase_tax));
        assertEquals("1547", text(all, R.id.tv_cost_car_sunshi));
        assertEquals("553", text(all, R.id.tv_the_whole_vehicle_pilfer));
        assertEquals("114,751", text(all, R.id.calculator_all_price));

        screen.findViewById(R.id.calculator_tv_loan).performClick();
        settle();
        View loan = tab(BuyCarCalculatorLoanFragment.class);
        // The first payment is 70,000 below the full-payment total of 114,751.
        assertEquals("44,751", text(loan, R.id.tv_first_price));
        assertEquals("2,134", text(loan, R.id.tv_month_price));
        // 121,586 − 114,751 = 6,835, so the extra-cost line and the loan total agree.
        assertEquals("比全款购车多花费6,835元", text(loan, R.id.tv_more_price));
        assertEquals("121,586", text(loan, R.id.calculator_all_price));

        loan.findViewById(R.id.cb_sunshi).performClick();                // 车损 off
        // Before the tap the deductible row was (746 + 1547) × 20% ≈ 459, so dropping 车损 lowers it
        // by the 310 taken off below.
        assertEquals("149", text(loan, R.id.tv_bujimianpeiteyuexian));   // (746 + 0) × 20%
        assertEquals("42,894", text(loan, R.id.tv_first_price));         // 44,751 − 1547 − 310
        // Leaving the loan tab and coming back checks that the unticked box and the figures built
        // on it survive the switch.
        screen.findViewById(R.id.calculator_tv_all).performClick();
        settle();
        screen.findViewById(R.id.calculator_tv_loan).performClick();
        settle();
        assertEquals("0", text(loan, R.id.tv_cost_car_sunshi));
        assertEquals("149", text(loan, R.id.tv_bujimianpeiteyuexian));
        assertEquals("42,894", text(loan, R.id.tv_first_price));
        // 1857 is the 1547 for 车损 plus the 310 deductible drop.
        assertEquals("119,729", text(loan, R.id.calculator_all_price));  // 121,586 − 1857
    }

    @Test
    public void callersWithoutExtrasOpenTheFullPaymentTabAtPriceZero() {
        open(new Intent(RuntimeEnvironment.getApplication(), BuyCarCalculatorAction.class));
        View all = tab(BuyCarCalculatorAllFragment.class);
        // With no carPrice the price is 0, and the tax derived from it is 0 too.
        assertEquals("0", text(all, R.id.calculator_all_bare));
        assertEquals("0", text(all, R.id.tv_purchase_tax));
    }

    @Test
    public void popupPicksKeepRowsAndTotalsInStep() {
        open(new Intent(RuntimeEnvironment.getApplication(), BuyCarCalculatorAction.class).putExtra("carPrice", 100000d));
        View all = tab(BuyCarCalculatorAllFragment.class);
        pick(all, R.id.ll_jiaoqiang, 1);   // 家用6座及以上
        assertEquals("1100", text(all, R.id.tv_cost_jiaoqiang));
        pick(all, R.id.ll_disanzhe, 2);    // 20万 from the list shown for 1100
        assertEquals("821", text(all, R.id.tv_cost_disanzhe));
        // (821 + 1547) × 20% = 473.6, shown as 474.
        assertEquals("474", text(all, R.id.tv_bujimianpeiteyuexian));   // (821 + 1547) × 20%
        assertEquals("164", text(all, R.id.tv_wuguozerenxian));         // 821 × 20%
        assertEquals("115,006", text(all, R.id.calculator_all_price));
        all.findViewById(R.id.cb_sunshi).performClick();                // 车损 off
        assertEquals("164", text(all, R.id.tv_bujimianpeiteyuexian));   // (821 + 0) × 20%
        assertEquals("113,149", text(all, R.id.calculator_all_price));  // 115,006 − 1547 − 310

        // Position 5 drops third-party cover, and the deductible box depends on it, so the box is
        // unticked and locked.
        pick(all, R.id.ll_disanzhe, 5);    // 不选
        CheckBox deductible = all.findViewById(R.id.cb_buji);
        assertFalse(deductible.isChecked());
        assertFalse(deductible.isClickable());
        assertEquals("0", text(all, R.id.tv_bujimianpeiteyuexian));
        assertEquals("0", text(all, R.id.tv_wuguozerenxian));
        assertEquals("112,000", text(all, R.id.calculator_all_price));  // 113,149 − 821 − 164 − 164

        // The loan tab must show the picks made on the full-payment tab.
        screen.findViewById(R.id.calculator_tv_loan).performClick();
        settle();
        View loan = tab(BuyCarCalculatorLoanFragment.class);
        assertEquals("280", text(loan, R.id.tv_car_and_boat_cost));
        // The 1100 picked on the other tab.
        assertEquals("1100", text(loan, R.id.tv_cost_jiaoqiang));
    }

    @Test
    public void aRecreatedCalculatorShowsOneTabAndKeepsThePicks() {
        // The controller is kept so the activity can be recreated as on a configuration change.
        ActivityController<BuyCarCalculatorAction> controller = Robolectric.buildActivity(BuyCarCalculatorAction.class,
                new Intent(RuntimeEnvironment.getApplication(), BuyCarCalculatorAction.class).putExtra("carPrice", 100000d)).setup();
        screen = controller.get();
        pick(tab(BuyCarCalculatorAllFragment.class), R.id.ll_jiaoqiang, 1);   // 家用6座及以上
        // The recreate happens with the loan tab in front.
        screen.findViewById(R.id.calculator_tv_loan).performClick();
        settle();
        // Fragments come back from saved state; if the activity also added its tabs anew, more
        // than two would be counted.
        controller.recreate();
        settle();
        screen = controller.get();
        int tabs = 0, shown = 0;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            tabs++;
            if (!f.isHidden()) shown++;
        }
        assertEquals(2, tabs);
        assertEquals(1, shown);
        // The pick made before recreating shows on both tabs.
        assertEquals("1100", text(tab(BuyCarCalculatorAllFragment.class), R.id.tv_cost_jiaoqiang));
        assertEquals("1100", text(tab(BuyCarCalculatorLoanFragment.class), R.id.tv_cost_jiaoqiang));
    }
}
