/*
 * Timer task that calls toggleKeyboard on its CommentDetailActivity whenever its timer fires,
 * matching AnswerDetailRefreshTask on the comment screen.
 */
package com.eltetix.business.recommend.community;

import java.util.TimerTask;

class CommentDetailRefreshTask extends TimerTask {

    private final CommentDetailActivity activity;

    CommentDetailRefreshTask(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.toggleKeyboard();
    }
}
