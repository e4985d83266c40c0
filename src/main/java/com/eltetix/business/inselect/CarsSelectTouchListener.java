/*
 * Forwards every touch event on the bound view to the fragment's view pager and returns whether
 * the pager handled it.
 */
package com.eltetix.business.inselect;

import android.view.MotionEvent;
import android.view.View;

class CarsSelectTouchListener implements View.OnTouchListener {
    final CarsSelectFragment fragment;

    CarsSelectTouchListener(CarsSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragment.viewPager.dispatchTouchEvent(event);
    }
}
