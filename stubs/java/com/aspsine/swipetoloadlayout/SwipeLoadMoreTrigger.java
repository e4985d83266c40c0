// Stand-in for aspsine SwipeToLoadLayout (com.aspsine.swipetoloadlayout): a footer told when it loads more.
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
