/*
 * Draws a grey bar with a red segment that is one realCount-th of the width, moved to the current
 * page. setViewPager registers this view as a page change listener. onPageScrolled and
 * onPageSelected store the page and the fractional offset and then redraw, so the red segment
 * slides along with the finger between pages.
 */
package com.eltetix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Banner indicator: a line split into one segment per real page, the current one highlighted.
 * Pager positions are taken modulo the real count, so looping adapters work too.
 */
public class LineIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int realCount;
    private int position;
    private float offset;

    public LineIndicator(Context context) {
        super(context);
    }

    public LineIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRealCount(int realCount) {
        this.realCount = realCount;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        // Removing first keeps a repeated call with the same pager from registering this view
        // twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        position = viewPager.getCurrentItem();
        offset = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a real count there are no segments, and returning here also avoids dividing by
        // zero below.
        if (realCount <= 0) {
            return;
        }
        // Example: a width of 300 with realCount 3 gives segment 100.
        float segment = (float) getWidth() / realCount;
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // Example: with segment 100, looping adapter position 7 and offset 0.5 give (7 % 3 + 0.5)
        // * 100 = 150, so the red part spans 150 to 250.
        float left = (position % realCount + offset) * segment;
        paint.setColor(Color.parseColor("#E5393A"));
        canvas.drawRect(left, 0, left + segment, getHeight(), paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
