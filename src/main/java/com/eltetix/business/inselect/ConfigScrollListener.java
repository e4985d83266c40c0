/*
 * Keeps ConfigurationFragment's right list aligned with whichever list the fragment has recorded
 * in leftHeaderView, which ConfigTouchListener sets when a touch ends.
 */
package com.eltetix.business.inselect;

import android.widget.AbsListView;

/**
 * Scroll listener for configuration fragment.
 */
class ConfigScrollListener implements AbsListView.OnScrollListener {

    private final ConfigurationFragment fragment;

    ConfigScrollListener(ConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // No action needed
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // This fires when listview scrolls
        if (absListView == fragment.leftHeaderView) {
            // Copies both the row and its pixel offset: first visible row 5 with its top at -12
            // moves the right list to row 5 at -12.
            fragment.rightListView.setSelectionFromTop(firstVisibleItem, absListView.getChildAt(0).getTop());
        }
    }
}
