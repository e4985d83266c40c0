/*
 * Mirrors MyCarPkResultAction's scrolling onto its right list. While the scrolling view is
 * activity.leftHeader, rightListView is set to the same first item and top offset, which needs at
 * least one visible child.
 */
package com.eltetix.business.inselect;

import android.widget.AbsListView;

class ResultScrollListener implements AbsListView.OnScrollListener {
    final MyCarPkResultAction activity;

    ResultScrollListener(MyCarPkResultAction activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (view == activity.leftHeader) {
            activity.rightListView.setSelectionFromTop(firstVisibleItem, view.getChildAt(0).getTop());
        }
    }
}
