// Stand-in for aspsine SwipeToLoadLayout (com.aspsine.swipetoloadlayout): a header told when it refreshes.
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
