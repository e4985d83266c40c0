package com.eltetix.business.recommend.news;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.eltetix.R;

/**
 * Moves the tab indicator as the pager scrolls and restyles the three tabs when a page is
 * selected. It reads and writes the activity's fields directly.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final NewsAllListActivity activity;

    TabPageChangeListener(NewsAllListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
        // leftMargin is currentPage * (tabWidth / 2) plus the scroll fraction of half a tab, so
        // each page step moves the indicator half a tab width.
        FrameLayout.LayoutParams pl = (FrameLayout.LayoutParams) activity.indicator.getLayoutParams();
        if (activity.currentPage == 0 && index == 0) {
            // Example with tabWidth 300: page 0 with offset 0.4 gives 0 + 0.4 * 150 = 60.
            pl.leftMargin = (int) (activity.currentPage * (activity.tabWidth / 2) + positionOffset * ((double) (activity.tabWidth * 1.0) / 2.0));
        } else if (activity.currentPage == 1 && index == 0) {
            // Dragging back from page 1 reports index 0, so the margin counts down from page 1's
            // position: offset 0.6 gives 150 - 0.4 * 150 = 90.
            pl.leftMargin = (int) (activity.currentPage * (activity.tabWidth / 2) + (-(1 - positionOffset)) * ((double) (activity.tabWidth * 1.0) / 2.0));
        } else if (activity.currentPage == 1 && index == 1) {
            pl.leftMargin = (int) (activity.currentPage * (activity.tabWidth / 2) + positionOffset * ((double) (activity.tabWidth * 1.0) / 2.0));
        } else if (activity.currentPage == 2 && index == 1) {
            pl.leftMargin = (int) (activity.currentPage * (activity.tabWidth / 2) + (-(1 - positionOffset)) * ((double) (activity.tabWidth * 1.0) / 2.0));
        }
        // The params are set again so the layout picks up the new margin.
        activity.indicator.setLayoutParams(pl);
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                activity.tab1.setTextColor(ContextCompat.getColor(activity.context, R.color.black_1));
                activity.tab2.setTextColor(ContextCompat.getColor(activity.context, R.color.gray_a));
                activity.tab3.setTextColor(ContextCompat.getColor(activity.context, R.color.gray_a));
                // The filter and sort bars are visible only on the first tab.
                activity.filterLayout.setVisibility(View.VISIBLE);
                activity.sortLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                activity.tab1.setTextColor(ContextCompat.getColor(activity.context, R.color.gray_a));
                activity.tab2.setTextColor(ContextCompat.getColor(activity.context, R.color.black_1));
                activity.tab3.setTextColor(ContextCompat.getColor(activity.context, R.color.gray_a));
                activity.filterLayout.setVisibility(View.GONE);
                activity.sortLayout.setVisibility(View.GONE);
                break;
            case 2:
                activity.tab1.setTextColor(ContextCompat.getColor(activity.context, R.color.gray_a));
                activity.tab2.setTextColor(ContextCompat.getColor(activity.context, R.color.gray_a));
                activity.tab3.setTextColor(ContextCompat.getColor(activity.context, R.color.black_1));
                activity.filterLayout.setVisibility(View.GONE);
                activity.sortLayout.setVisibility(View.GONE);
                break;
        }
        // This is updated last because onPageScrolled uses currentPage as the page the drag
        // started from.
        activity.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
