/*
 * Task the comment receiver posts 200 ms after opening the reply dialog; it toggles the activity's
 * keyboard.
 */
package com.eltetix.business.recommend.kanke;

import java.util.TimerTask;

class DelayedReplyTask extends TimerTask {

    final AssessActionReceiver receiver;

    DelayedReplyTask(AssessActionReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.activity.toggleKeyboard();
    }

}
