/*
 * A TimerTask, used as a Runnable, that toggles the keyboard of the activity held by the given
 * ReplyBroadcastReceiver.
 */
package com.eltetix.business.recommend.news;

import java.util.TimerTask;

class ReplyDialogTask extends TimerTask {
    final ReplyBroadcastReceiver receiver;

    ReplyDialogTask(final ReplyBroadcastReceiver receiver1) { receiver  =receiver1;}

    public void run() {
        receiver.activity.toggleKeyboard();
    }
}
