/*
 * Shows or hides CarsInformationsActivity's favorite and comparison controls as SummarizeFragment
 * scrolls. It also points the favorite control at adding or removing, depending on the summary
 * bean.
 */
package com.eltetix.business.inselect;

import android.view.View;

import com.eltetix.R;
import com.eltetix.entity.CarsSummarizeBean;
import com.eltetix.view.ObservableScrollView;

/**
 * Scroll changed listener for summarize fragment.
 */
class SummarizeScrollListener implements ObservableScrollView.OnScrollChangedListener {

    /**
     * Package-visible, together with summarizeBean, because the click listeners created below read
     * both fields.
     */
    final SummarizeFragment fragment;
    final CarsSummarizeBean summarizeBean;

    SummarizeScrollListener(SummarizeFragment fragment, CarsSummarizeBean summarizeBean) {
        this.fragment = fragment;
        this.summarizeBean = summarizeBean;
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int i, int y, int i2, int i3) {
        // The controls appear once the scroll offset reaches topLineView's top: with that top at
        // 600, y = 650 shows them and y = 300 hides them.
        if (y >= fragment.topLineView.getTop()) {
            CarsInformationsActivity.collectLayout.setVisibility(View.VISIBLE);
            CarsInformationsActivity.pkLayout.setVisibility(View.VISIBLE);
            // A favoritId of 0 means not yet a favorite, so the click adds one; any other id makes
            // the click remove that favorite. A new listener replaces the old one on every scroll
            // event past the line.
            if ("0".equals(summarizeBean.favoritId)) {
                CarsInformationsActivity.collectIcon.setBackgroundResource(R.drawable.icon_chexishoucang);
                CarsInformationsActivity.collectLayout.setOnClickListener(new FavoriteLoginClickListener(SummarizeScrollListener.this));
            } else {
                CarsInformationsActivity.collectIcon.setBackgroundResource(R.drawable.icon_chexishoucangyihou);
                CarsInformationsActivity.collectLayout.setOnClickListener(new CancelFavoriteClickListener(SummarizeScrollListener.this));
            }
        } else {
            CarsInformationsActivity.collectLayout.setVisibility(View.GONE);
            CarsInformationsActivity.pkLayout.setVisibility(View.GONE);
        }
    }
}
