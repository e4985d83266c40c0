/*
 * Toggles the soft keyboard on the main thread when posted through Handler.postDelayed, which
 * accepts it because a TimerTask is a Runnable.
 */
package com.eltetix.business.recommend.video;

import java.util.TimerTask;

class CommentRefreshTask extends TimerTask {

    final VideoDetailActivity activity;

    CommentRefreshTask(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.toggleKeyboard();
    }
}
