/*
 * Cleans up after the compare icon's flight: when the animation ends, the flying view is removed
 * from the info layout and the badge shows the count captured when the listener was made.
 */
package com.eltetix.business.inselect;

import android.animation.Animator;
import android.view.View;

class PkFlyEndListener implements Animator.AnimatorListener {
    final CarsInformationsActivity activity;
    final View view;
    final int count;

    PkFlyEndListener(CarsInformationsActivity activity, View view, int count) {
        this.activity = activity;
        this.view = view;
        this.count = count;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.carsInfoLayout.removeView(view);
        // count is fixed at construction, so the badge shows the value passed in, for example 3,
        // even if the stored list changed during the flight.
        CarsInformationsActivity.pkCountView.setText(""+count);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
