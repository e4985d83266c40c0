/*
 * Moves a view along a path on each animation frame: the animated float is taken as a distance
 * along the PathMeasure, and the point found there becomes the view's translation.
 */
package com.eltetix.business.inselect;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.view.View;

class PkFlyAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final CarsInformationsActivity activity;
    final PathMeasure measure;
    final float[] position;
    final View view;

    PkFlyAnimatorListener(CarsInformationsActivity activity, PathMeasure measure, float[] position, View view) {
        this.activity = activity;
        this.measure = measure;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        // position is a two-slot array reused across frames; getPosTan writes x into slot 0 and y
        // into slot 1, and passing null skips the tangent.
        measure.getPosTan(value, position, null);
        view.setTranslationX(position[0]);
        view.setTranslationY(position[1]);
    }
}
