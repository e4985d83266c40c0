/*
 * Runnable posted by a like callback that hides the activity's heart animation view by setting it
 * to GONE.
 */
package com.eltetix.business.recommend.video;

import android.view.View;

// 隐藏点赞的小心心
class HideHeartRunnable implements Runnable {
    final LikeCallback owner;

    HideHeartRunnable(LikeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.addOneView.setVisibility(View.GONE);
    }
}
