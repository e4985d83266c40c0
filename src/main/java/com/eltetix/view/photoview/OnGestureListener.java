/*
 * Callbacks for a recognized gesture: drag deltas, the fling's start point and velocities, and a
 * scale factor around a focus point.
 */
package com.eltetix.view.photoview;

public interface OnGestureListener {

    public void onDrag(float dx, float dy);

    public void onFling(float startX, float startY, float velocityX,
                        float velocityY);

    public void onScale(float scaleFactor, float focusX, float focusY);
}
