package com.eltetix.view;

import android.content.Context;
import android.util.AttributeSet;

import com.eltetix.view.xlistview.XListView;

/**
 * An XListView that measures to its full content height, for use inside a scrolling parent.
 */
public class DisplayCompleteCustomXListView extends XListView {

    public DisplayCompleteCustomXListView(Context context) {
        super(context);
    }

    public DisplayCompleteCustomXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    /**
     * Ends any running refresh or load so the list starts over in its idle state.
     */
    public void reset() {
        stopRefresh();
        stopLoadMore();
    }
}
