/*
 * Forwards touches from a view to ConfigurationFragment's right list. When the finger lifts, it
 * records that view as leftHeaderView so that ConfigScrollListener follows it.
 */
package com.eltetix.business.inselect;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for configuration fragment.
 */
class ConfigTouchListener implements View.OnTouchListener {

    private final ConfigurationFragment fragment;

    ConfigTouchListener(ConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Captures the first touched view; once ACTION_UP clears it, the next touch captures
        // again.
        if (fragment.rightHeaderView == null) {
            fragment.rightHeaderView = view;
        }

        if (view == fragment.rightHeaderView) {
            fragment.rightListView.dispatchTouchEvent(motionEvent);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                fragment.leftHeaderView = view;
                fragment.rightHeaderView = null;
            }
        }

        // Returning false lets the touched view handle the event as well.
        return false;
    }
}
