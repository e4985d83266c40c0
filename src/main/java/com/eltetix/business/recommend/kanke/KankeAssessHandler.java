/*
 * Drives the advert carousel's auto-advance: each what-1 message moves the activity's pager one
 * page on, wrapping to page 0 after the last, and re-posts itself 4000 ms later until
 * removeMessages(1) is called.
 */
package com.eltetix.business.recommend.kanke;

import android.os.Handler;
import android.os.Message;

class KankeAssessHandler extends Handler {
    final KankeAssessListActivity2 activity;
    KankeAssessHandler(KankeAssessListActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            int count = activity.adapter.getCount();
            int item = activity.adViewPager.getCurrentItem() + 1;
            // With 5 pages and page 4 shown, item becomes 5, equals count, and wraps to 0.
            if (item == count) {
                item = 0;
            }
            activity.adViewPager.setCurrentItem(item, true);
            sendEmptyMessageDelayed(1, 4000L);
        }
    }
}
