package com.eltetix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that measures to its full content height, for use inside a scrolling parent.
 */
public class DisplayCompleteListView extends ListView {

    public DisplayCompleteListView(Context context) {
        super(context);
    }

    public DisplayCompleteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
