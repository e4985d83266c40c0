/*
 * TimerTask that, when its timer fires, calls toggleKeyboard on the CommentListActivity it was
 * built with.
 */
package com.eltetix.business.recommend.community;

import java.util.TimerTask;

class DelayedListRefreshTask extends TimerTask {
    final CommentListActivity activity;

    DelayedListRefreshTask(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.toggleKeyboard();
    }
}
