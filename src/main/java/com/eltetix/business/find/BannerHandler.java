/*
 * Runs banner auto-scroll: each message with what == 1 moves the banner pager forward one page
 * with animation and posts the same message again after banners.interval, so one pending message
 * keeps the loop going until it is removed from the queue.
 */
package com.eltetix.business.find;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
    final AdvertBanners banners;

    BannerHandler(AdvertBanners banners) {
        this.banners = banners;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            int count = banners.pageCount;
            int nextIndex = banners.viewPager.getCurrentItem() + 1;
            // Wraps past the last page to the first; e.g. pageCount 3 and current item 2 gives 3,
            // which resets to 0.
            if (nextIndex == count) {
                nextIndex = 0;
            }
            banners.viewPager.setCurrentItem(nextIndex, true);
            this.sendEmptyMessageDelayed(1, banners.interval);
        }
    }
}
