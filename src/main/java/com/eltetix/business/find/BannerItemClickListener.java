/*
 * Passes a banner page click to the pager adapter's listener, reporting an item index rather than
 * the raw pager position.
 */
package com.eltetix.business.find;

import android.view.View;

class BannerItemClickListener implements View.OnClickListener {
    final AdvertBanners.BannerPagerAdapter owner;
    final int position;

    BannerItemClickListener(AdvertBanners.BannerPagerAdapter owner,
                                   int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The modulo maps a pager position to an item; e.g. position 7 with 3 items reports item
        // 1. An empty items list makes the integer modulo throw ArithmeticException.
        owner.listener.onItemClick(position % (owner.items.size()), v);
    }
}
