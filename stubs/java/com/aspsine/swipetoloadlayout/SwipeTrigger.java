// Stand-in for aspsine SwipeToLoadLayout (com.aspsine.swipetoloadlayout): the header's or footer's view of a swipe.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
