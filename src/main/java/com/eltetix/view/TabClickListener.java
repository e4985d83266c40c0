/*
 * Handles clicks on TabPageIndicator tab views by switching the pager to the tab's index, and
 * fires the reselect listener when that tab was already current.
 */
package com.eltetix.view;

import android.view.View;

import com.eltetix.util.LogUtils;

class TabClickListener implements android.view.View.OnClickListener {
    TabClickListener(TabPageIndicator indicator) { this.tabIndicator = indicator; }
    public void onClick(View view) {
        TabPageIndicator.TabView tabView = (TabPageIndicator.TabView)view ;
        // Read before setCurrentItem so the check below compares against the page shown before the
        // click.
        int s = tabIndicator.viewPager.getCurrentItem();
		int index = tabView.getIndex();
		LogUtils.log("my","index："+index);
        tabIndicator.viewPager.setCurrentItem(index);
        if(s == index && tabIndicator.tabReselectedListener != null)
            tabIndicator.tabReselectedListener.onTabReselected(index);
    }
    final TabPageIndicator tabIndicator;
}
