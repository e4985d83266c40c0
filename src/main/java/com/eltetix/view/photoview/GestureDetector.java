/*
 * Defines how touch events are turned into gesture callbacks for the OnGestureListener set on it.
 * isScaling reports whether a scale gesture is in progress.
 */
package com.eltetix.view.photoview;

import android.view.MotionEvent;

public interface GestureDetector {

    public boolean onTouchEvent(MotionEvent ev);

    public boolean isScaling();

    public void setOnGestureListener(OnGestureListener listener);
}
