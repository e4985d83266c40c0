package com.eltetix.business.find;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {
    final AdvertBanners banners;

    BannerTouchListener(AdvertBanners banners) {
        this.banners = banners;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch other than ACTION_UP or ACTION_CANCEL pauses auto-scroll, and lifting the finger or a cancel resumes it.
        // Returning false lets the pager still get the gesture.
        if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL) {
            banners.cancelAutoScroll();
        } else {
            banners.startAutoScroll();
        }
        return false;
    }
}
