/*
 * Timer task that, when run, calls toggleKeyboard on the PushCommentDetailActivity given at
 * construction.
 */
package com.eltetix.business.my;

import java.util.TimerTask;

class CommentRefreshTask extends TimerTask{
    final PushCommentDetailActivity activity;

    CommentRefreshTask(PushCommentDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.toggleKeyboard();
    }
}
