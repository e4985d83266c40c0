// Stand-in for aspsine SwipeToLoadLayout (com.aspsine.swipetoloadlayout): told when loading more starts.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
