/*
 * Timer task that calls toggleKeyboard on its AnswerDetailActivity each time the timer it is
 * scheduled on fires.
 */
package com.eltetix.business.recommend.community;

import java.util.TimerTask;

class AnswerDetailRefreshTask extends TimerTask {
    private final AnswerDetailActivity activity;

    AnswerDetailRefreshTask(AnswerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.toggleKeyboard();
    }
}
