/*
 * On each global layout pass, copies the current height of headerSelectBar into the activity's
 * scrollThreshold so the value follows the laid-out header.
 */
package com.eltetix.business.recommend.kanke;

import android.view.ViewTreeObserver;

class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final KankeAssessListActivity activity;

    HeaderHeightListener(KankeAssessListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.scrollThreshold = activity.headerSelectBar.getHeight();
    }
}
