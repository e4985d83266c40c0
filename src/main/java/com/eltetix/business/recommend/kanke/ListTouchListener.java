/*
 * Pauses the banner auto-play timer while a touch is in progress and restarts it on ACTION_UP or
 * ACTION_CANCEL; returning false leaves the event to the view's own handling.
 */
package com.eltetix.business.recommend.kanke;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener {
    final KankeAssessListActivity activity;

    ListTouchListener(KankeAssessListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL) {
            activity.stopAdTimer();
        } else {
            activity.startAdTimer();
        }
        return false;
    }
}
