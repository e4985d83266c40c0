/*
 * Builds one TabView per page of the pager's adapter inside a horizontal LinearLayout and keeps
 * the tabs and the pager in step both ways. onPageSelected calls setCurrentItem, which sets the
 * pager's item, marks the matching tab selected so its ColorStateList colours it, and posts a
 * TabScrollTask for that tab. Tab clicks go to TabClickListener, which is built with this
 * indicator. setViewPager must come before notifyDataSetChanged or setCurrentItem, and
 * notifyDataSetChanged has to be called again when the adapter's pages change.
 */
package com.eltetix.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable row of page titles for a ViewPager; the selected tab is centred and coloured.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    Runnable tabSelector;
    ViewPager viewPager;
    OnTabReselectedListener tabReselectedListener;
    private final LinearLayout tabLayout;
    private final View.OnClickListener tabClickListener = new TabClickListener(this);
    /**
     * Kept across rebuilds, so notifyDataSetChanged restores the selection, clamped to the new
     * page count.
     */
    private int selectedIndex;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        tabReselectedListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        // Detaches from the previous pager, so it no longer drives this indicator.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Each call rebuilds every tab from scratch.
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // The selected state comes first because a ColorStateList uses the first set that matches
        // and the empty set matches every state.
        ColorStateList colors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.parseColor("#E5393A"), Color.parseColor("#333333")});
        // 12dp in pixels, so a density of 2 gives 24 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TabView tab = new TabView(getContext(), i);
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setTextColor(colors);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(tabClickListener);
            if (adapter instanceof IconPagerAdapter) {
                tab.setCompoundDrawablesWithIntrinsicBounds(((IconPagerAdapter) adapter).getIconResId(i), 0, 0, 0);
            }
            tabLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (count > 0) {
            // Example: with selectedIndex 5 and an adapter that shrinks to 3 pages, this selects
            // page 2. With 0 pages the index is left as it was.
            setCurrentItem(Math.min(selectedIndex, count - 1));
        }
        requestLayout();
    }

    public void setCurrentItem(int item) {
        selectedIndex = item;
        // Moving the pager can report onPageSelected, which calls this method again with the same
        // item.
        viewPager.setCurrentItem(item);
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View tab = tabLayout.getChildAt(i);
            tab.setSelected(i == item);
            if (i == item) {
                // Only one scroll is pending at a time: the earlier one is cancelled, so the strip
                // ends up at the latest tab.
                if (tabSelector != null) {
                    removeCallbacks(tabSelector);
                }
                tabSelector = new TabScrollTask(this, tab);
                // Posting makes the scroll run later on the UI thread, after the tab changes above
                // have been laid out.
                post(tabSelector);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * A TextView that keeps the page index it was built for in notifyDataSetChanged and returns it
     * from getIndex.
     */
    public static class TabView extends TextView {
        private final int index;

        TabView(Context context, int index) {
            super(context);
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }
}
