/*
 * Forwards each touch to activity.rightListView while the touched view is the one recorded in
 * activity.rightHeader, recording it on the first touch. On ACTION_UP the view moves into
 * leftHeader, which ResultScrollListener checks. Returning false lets the touched view still
 * handle the event.
 */
package com.eltetix.business.inselect;

import android.view.MotionEvent;
import android.view.View;

class ResultTouchListener implements View.OnTouchListener {
    final MyCarPkResultAction activity;

    ResultTouchListener(MyCarPkResultAction activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.rightHeader == null)
            activity.rightHeader = v;
        if (v == activity.rightHeader) {
            activity.rightListView.dispatchTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                activity.leftHeader = v;
                activity.rightHeader = null;
            }
        }
        return false;
    }
}
