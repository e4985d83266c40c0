/*
 * Shows the collapsed title of PersonalDetailsActivity2 only after the app bar has scrolled up
 * past the top of its description view, and hides it otherwise; each offset change reads the
 * activity's views again.
 */
package com.eltetix.business.my;

import android.support.design.widget.AppBarLayout;
import android.view.View;

class AppBarOffsetListener implements android.support.design.widget.AppBarLayout.OnOffsetChangedListener{

    private final PersonalDetailsActivity2 activity;

    AppBarOffsetListener(PersonalDetailsActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        //如果移动的距离超出了线的位置，就显示title
        int y = activity.desView.getTop();
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        activity.toolbar.measure(w, h);
        activity.toolbar.getMeasuredHeight();

        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses, e.g. with desView top at 120 an offset of -130 gives 130 >= 120 and the title
        // shows.
        if (verticalOffset == 0) {
            activity.titleView.setVisibility(View.GONE);
        } else if (-verticalOffset >= y) {
            activity.titleView.setVisibility(View.VISIBLE);
        } else {
            activity.titleView.setVisibility(View.GONE);
        }
    }
}
