/*
 * Stops the auto-scroll in KankeAssessListActivity2 for any touch action other than ACTION_UP or
 * ACTION_CANCEL and restarts it on those two; returning false lets the touched view still process
 * the event.
 */
package com.eltetix.business.recommend.kanke;

import android.view.MotionEvent;
import android.view.View;

class PauseOnTouchListener implements View.OnTouchListener {
    final KankeAssessListActivity2 activity;

    PauseOnTouchListener(KankeAssessListActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL) {
            activity.stopAutoScroll();
        } else {
            activity.startAutoScroll();
        }
        return false;
    }
}
