/*
 * Keeps the activity's three-tab header in step with its ViewPager. While a page is dragged,
 * onPageScrolled moves the indicator line by rewriting its FrameLayout left margin from
 * currentPage, the scroll index and offset, and labelWidth. When a page is selected,
 * onPageSelected darkens that tab's title, greys the other two and shows labelRecyclerView and
 * tabImage only on page 0. It then stores the page in currentPage, which the next scroll starts
 * from.
 */
package com.eltetix.business.recommend.news;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.eltetix.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final NewsAllListActivity activity;

    TabPageChangeListener(NewsAllListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
        FrameLayout.LayoutParams pl = (FrameLayout.LayoutParams) activity.indicatorLine.getLayoutParams();
        // Each page sits half a labelWidth right of the previous one, so with labelWidth 300 the
        // line rests at 0, 150 and 300. Dragging from page 1 toward 2 (index 1, offset 0.4) gives
        // 150 + 0.4 × 150 = 210. Dragging back toward 0 (index 0, offset 0.8) gives 150 − 0.2 ×
        // 150 = 120.
        if (activity.currentPage == 0 && index == 0) {
            pl.leftMargin = (int) (activity.currentPage * (activity.labelWidth / 2) + positionOffset * (activity.labelWidth * 1.0) / 2.0);
        } else if (activity.currentPage == 1 && index == 0) {
            pl.leftMargin = (int) (activity.currentPage * (activity.labelWidth / 2) + (-(1 - positionOffset)) * (activity.labelWidth * 1.0) / 2.0);
        } else if (activity.currentPage == 1 && index == 1) {
            pl.leftMargin = (int) (activity.currentPage * (activity.labelWidth / 2) + positionOffset * (activity.labelWidth * 1.0) / 2.0);
        } else if (activity.currentPage == 2 && index == 1) {
            pl.leftMargin = (int) (activity.currentPage * (activity.labelWidth / 2) + (-(1 - positionOffset)) * (activity.labelWidth * 1.0) / 2.0);
        }
        // Pairs of currentPage and index not listed above keep the previous margin; the params are
        // still applied again.
        activity.indicatorLine.setLayoutParams(pl);
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                activity.selectedTab.setTextColor(ContextCompat.getColor(activity.context, R.color.black_1));
                activity.listTab.setTextColor(ContextCompat.getColor(activity.context, R.color.gray_a));
                activity.kankeTab.setTextColor(ContextCompat.getColor(activity.context, R.color.gray_a));
                // The label strip is visible only on the first tab.
                activity.labelRecyclerView.setVisibility(View.VISIBLE);
                activity.tabImage.setVisibility(View.VISIBLE);
                break;
            case 1:
                activity.selectedTab.setTextColor(ContextCompat.getColor(activity.context, R.color.gray_a));
                activity.listTab.setTextColor(ContextCompat.getColor(activity.context, R.color.black_1));
                activity.kankeTab.setTextColor(ContextCompat.getColor(activity.context, R.color.gray_a));
                activity.labelRecyclerView.setVisibility(View.GONE);
                activity.tabImage.setVisibility(View.GONE);
                break;
            case 2:
                activity.selectedTab.setTextColor(ContextCompat.getColor(activity.context, R.color.gray_a));
                activity.listTab.setTextColor(ContextCompat.getColor(activity.context, R.color.gray_a));
                activity.kankeTab.setTextColor(ContextCompat.getColor(activity.context, R.color.black_1));
                activity.labelRecyclerView.setVisibility(View.GONE);
                activity.tabImage.setVisibility(View.GONE);
                break;
        }
        // Stored for onPageScrolled, whose formulas start from currentPage; any position is
        // stored, even one outside 0 to 2.
        activity.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
