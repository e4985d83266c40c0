package com.eltetix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that measures to its full content height, for use inside a scrolling parent.
 */
public class DisplayCompleteGridView extends GridView {

    public DisplayCompleteGridView(Context context) {
        super(context);
    }

    public DisplayCompleteGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
