/*
 * Cross-fades a search header and a solid action bar on FindFragment as its list scrolls. The
 * fragment's scrollPosition serves as the full fade distance, and only onScroll has behaviour.
 */
package com.eltetix.business.find;

import android.view.View;
import android.widget.AbsListView;

import com.eltetix.view.xlistview.XListView;

class FindScrollListener implements XListView.XListScrollListener {

    final FindFragment fragment;

    FindScrollListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // While the top items are visible, the real offset comes from getScrollTop. Past item 1
        // the offset is pinned to a full scroll, so the header stays fully switched.
        int scrollY = firstVisibleItem <= 1 ? fragment.getScrollTop() : -fragment.scrollPosition;
        if (scrollY == 0 || firstVisibleItem > 1) {
            if (firstVisibleItem > 1) {
                fragment.actionbarPaddingTop.setAlpha(1);
                fragment.actionbar.setAlpha(1);
            } else {
                fragment.searchLayout.setAlpha(1);
            }
            return;
        }
        // j is the scrolled fraction of scrollPosition. With scrollPosition 200, an offset of -60
        // gives 0.3 (search shown, action bar hidden), -100 gives 0.5 (search at alpha 0.5), and
        // -180 gives 0.9.
        float j = (float) (-scrollY) / fragment.scrollPosition;
        float f = j * 1.0f;
        if (f < 0.4) {
            fragment.backTopButton.setVisibility(View.VISIBLE);
            fragment.searchPaddingTop.setVisibility(View.VISIBLE);
            fragment.searchLayout.setVisibility(View.VISIBLE);
            fragment.actionbarPaddingTop.setVisibility(View.GONE);
            fragment.actionbar.setVisibility(View.GONE);
            return;
        }
        if (f < 0.7) {
            fragment.searchLayout.setAlpha(1 - j);
            return;
        }
        fragment.backTopButton.setVisibility(View.GONE);
        fragment.searchPaddingTop.setVisibility(View.GONE);
        fragment.searchLayout.setVisibility(View.GONE);
        fragment.actionbarPaddingTop.setVisibility(View.VISIBLE);
        fragment.actionbar.setVisibility(View.VISIBLE);
        // Above 0.7 the action bar fades in at twice the fraction beyond 0.7, so 0.9 gives alpha
        // 0.4 and 1.0 gives 0.6.
        fragment.actionbarPaddingTop.setAlpha((float) (f - 0.7) * 2);
        fragment.actionbar.setAlpha((float) (f - 0.7) * 2);
    }

    @Override
    public void onFooterClick(View footerView) {
    }

}
