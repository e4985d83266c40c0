/*
 * Reuses the base A–Z side bar, moving each letter down one row because row 0 holds the hot
 * brands. It also keeps its own reference to the letter TextView and supplies SideBarHideRunnable
 * as the hide task.
 */
package com.eltetix.business.inselect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.eltetix.view.ChooseCarSideBar;

/**
 * A–Z bar of the brand lists, whose row 0 holds the hot brands before the brand rows.
 */
public class SelectCarBrandSideBar extends ChooseCarSideBar {

    TextView letterView;

    public SelectCarBrandSideBar(Context context) {
        super(context);
    }

    public SelectCarBrandSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTextView(TextView textView) {
        super.setTextView(textView);
        letterView = textView;
    }

    @Override
    protected int getRow(int position) {
        // Example: letter position 0 maps to row 1, the first brand row after the hot brands.
        return position + 1;
    }

    @Override
    protected Runnable createHideTask() {
        return new SideBarHideRunnable(this);
    }
}
