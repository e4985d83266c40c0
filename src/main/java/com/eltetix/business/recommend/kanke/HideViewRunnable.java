/*
 * Hides the detail activity's add label through the like callback, which posts it one second after
 * the like animation starts.
 */
package com.eltetix.business.recommend.kanke;

import android.view.View;

class HideViewRunnable implements Runnable {

    final ZanCallback callback;

    HideViewRunnable(ZanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.addLabel.setVisibility(View.GONE);
    }

}
