/*
 * Timer task that toggles the soft keyboard on the activity held by its reply receiver.
 */
package com.eltetix.business.recommend.video;

import java.util.TimerTask;

class DelayedCallTask extends TimerTask {
    DelayedCallTask(ReplyReceiver receiver) {
        this.receiver = receiver;
    }

    ReplyReceiver receiver;

    @Override
    public void run() {
        receiver.activity.toggleKeyboard();
    }
}
