/*
 * Recolors the search screen's two tab indicators as the ViewPager changes page, highlighting the
 * content tab on page 0 and the user tab on page 1.
 */
package com.eltetix.business.search;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import com.eltetix.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final SearchActivity activity;

    TabPageChangeListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Each case sets both tabs, so the unselected one is reset; any position other than 0 or 1
        // leaves the indicators unchanged.
        switch (position) {
            case 0:
                // The selected tab gets its check icon and red_check text color, the other its
                // black icon and title_black color.
                activity.contentIcon.setImageResource(R.drawable.contents_search_check);
                activity.contentText.setTextColor(ContextCompat.getColor(activity.context, R.color.red_check));
                activity.userIcon.setImageResource(R.drawable.user_black);
                activity.userText.setTextColor(ContextCompat.getColor(activity.context, R.color.title_black));
                break;
            case 1:
                activity.contentIcon.setImageResource(R.drawable.contents_search_black);
                activity.contentText.setTextColor(ContextCompat.getColor(activity.context, R.color.title_black));
                activity.userIcon.setImageResource(R.drawable.user_check);
                activity.userText.setTextColor(ContextCompat.getColor(activity.context, R.color.red_check));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
