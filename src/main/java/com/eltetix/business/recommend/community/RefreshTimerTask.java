/*
 * Runnable that toggles the detail activity's keyboard; AnswerDetailReceiver posts it to a
 * main-looper Handler, so it runs on the UI thread.
 */
package com.eltetix.business.recommend.community;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
    final AnswerDetailReceiver receiver;

    RefreshTimerTask(AnswerDetailReceiver receiver) {
        super();
        this.receiver = receiver;
    }

    @Override
    public void run() {
        this.receiver.activity.toggleKeyboard();
    }
}
