/*
 * Shows one menu item whose title is a year and month, starting at the current month, and opens a
 * MonthSelectorPopup when it is tapped. When a month is picked, onMonthSelected rebuilds the
 * title, broadcasts the month as a year-plus-two-digit-month string, and invalidates the options
 * menu so that onPrepareOptionsMenu writes the new title onto the item. The title string is the
 * only record of the chosen month, and it is parsed back into numbers whenever the popup is
 * reopened.
 */
package com.eltetix.business.inselect;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import java.util.Calendar;

import com.eltetix.base.BaseAppCompatActivity;

/**
 * <p>Description: 销量排行</p>
 */
public class SalesRankingAction extends BaseAppCompatActivity
                                implements MonthSelectorPopup.MonthSelectListener {

    private int minYear, maxYear;
    /**
     * Calendar.MONTH counts from 0, hence the +1. The result has the form year + "年" + month +
     * "月", which onOptionsItemSelected later parses.
     */
    private String title = Calendar.getInstance().get(Calendar.YEAR) + "年"
            + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月";

    private static final String[] CAR_TYPES = new String[] {"紧凑型车",
            "微型车", "小型车", "中型车", "中大型车", "SUV", "MPV"};

    private String time;

    /**
     * Listeners must register for this action string and read the "time" extra.
     */
    private void sendRankingBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.update.sales.ranking");
        intent.putExtra("time", time);
        sendBroadcast(intent);
    }
    @Override
    public void onMonthSelected(int year, int month) {
        // The incoming month is treated as zero-based and shifted before use. For example, 8
        // becomes 9, so the title ends in "9月" and time ends in "09".
        month = month + 1;
        title = year + "年" + month + "月";

        StringBuilder sb = new StringBuilder();
        sb.append(year);
        sb.append("");

        // 月份拼接字符串
        String m = null;

        // Zero-padding keeps time at a fixed length. Month 9 gives "09", while month 12 stays
        // "12".
        if (month < 10) {
            m = 0 + "" + month;
        } else {
            m = month + "";
        }

        // time is the four year digits followed by the two month digits.
        time = sb.append(m).toString();
        // 发送广播
        sendRankingBroadcast();
        // 重置标题
        getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 ties this item to the case in onOptionsItemSelected and to the lookup in
        // onPrepareOptionsMenu.
        MenuItem time = menu.add(0, 1, 0, title);
        time.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {


            case 1:

                // The year is read as the first four characters of the title, so the title format
                // assumes a four-digit year. The month is the text between "年" and the final "月".
                new MonthSelectorPopup(
                        this,
                        minYear,
                        maxYear,
                        Integer.valueOf(title.substring(0, 4)),
                        Integer.valueOf(
                                title.substring(title.indexOf("年")+1, title.length()-1)),
                        this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This runs after invalidatePanelMenu in onMonthSelected, which is how a new selection
        // reaches the visible item.
        menu.findItem(1).setTitle(title);
        return super.onPrepareOptionsMenu(menu);
    }

}
