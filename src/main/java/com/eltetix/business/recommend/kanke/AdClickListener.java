/*
 * Click handler for one pager page; it maps the page position onto the ad list and hands the ad
 * index and clicked view to the adapter's listener.
 */
package com.eltetix.business.recommend.kanke;

import android.view.View;

class AdClickListener implements View.OnClickListener {

    final KankeAdViewPagerAdapter adapter;
    final int position;

    AdClickListener(KankeAdViewPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * For example, with 3 ads, page 7 reports ad 1 (7 % 3).
     */
    @Override
    public void onClick(View v) {
        // the pager position wraps around the ad list
        adapter.onItemClickListener.onAdClick(position % adapter.adList.size(), v);
    }

}
