/*
 * Toggles the detail activity's keyboard; ReplyReceiver posts it to the main looper 200 ms after
 * opening the reply dialog.
 */
package com.eltetix.business.recommend.news;

import java.util.TimerTask;

class ReplyKeyboardTask extends TimerTask {

    final ReplyReceiver receiver;

    ReplyKeyboardTask(ReplyReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.activity.toggleKeyboard();
    }
}
