/*
 * Advances the KankeAssessListActivity banner pager by one page on each what==1 message, wrapping
 * back to the first page, and reposts the same message 4000 ms later so rotation continues until
 * the message is removed.
 */
package com.eltetix.business.recommend.kanke;

import android.os.Handler;
import android.os.Message;

class AdAutoPlayHandler extends Handler {
    final KankeAssessListActivity activity;

    AdAutoPlayHandler(KankeAssessListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            int count = activity.bannerAdapter.getCount();
            int item = activity.bannerPager.getCurrentItem() + 1;
            if (item == count) {
                item = 0;
            }
            activity.bannerPager.setCurrentItem(item, true);
            sendEmptyMessageDelayed(1, 4000);
        }
    }
}
