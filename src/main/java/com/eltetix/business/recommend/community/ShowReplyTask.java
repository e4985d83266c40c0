/*
 * Toggles the soft keyboard of the activity held by the given ReplyReceiver; the receiver posts it
 * to the main looper after showing the dialog.
 */
package com.eltetix.business.recommend.community;

import java.util.TimerTask;

class ShowReplyTask extends TimerTask {
    final ReplyReceiver activity;

    ShowReplyTask(ReplyReceiver commentReceiver) {
        activity = commentReceiver;
    }

    @Override
    public void run() {
        activity.activity.toggleKeyboard();
    }
}
