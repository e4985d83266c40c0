/*
 * Runnable that smoothly scrolls a TabPageIndicator to centre the given tab view, then clears the
 * indicator's tabSelector.
 */
package com.eltetix.view;

import android.view.View;

class TabScrollTask implements Runnable {
    TabScrollTask(TabPageIndicator indicator, View view) { this.indicator = indicator; this.view = view; }
    
    public void run() {
        // For a tab at left 300 and width 100 in a 400 px indicator, scrollPos = 300 - 150 = 150.
        int scrollPos = view.getLeft() - (indicator.getWidth() - view.getWidth()) / 2;
        indicator.smoothScrollTo(scrollPos, 0);
        indicator.tabSelector = null;
    }

    final TabPageIndicator indicator;
    final View view;
}
