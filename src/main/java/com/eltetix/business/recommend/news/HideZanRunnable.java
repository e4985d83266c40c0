/*
 * Hides the activity's like-count overlay text; ZanCallback posts it one second after a successful
 * like.
 */
package com.eltetix.business.recommend.news;

import android.view.View;

class HideZanRunnable implements Runnable {

    final ZanCallback callback;

    HideZanRunnable(ZanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.addCountText.setVisibility(View.GONE);
    }
}
