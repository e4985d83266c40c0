/*
 * Task posted 200 ms late by ReplyBroadcastReceiver; it calls toggleKeyboard on that receiver's
 * CommentDetailActivity.
 */
package com.eltetix.business.recommend.community;

import java.util.TimerTask;

class DelayedReplyTask extends TimerTask {
    final ReplyBroadcastReceiver receiver;

    DelayedReplyTask(ReplyBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.activity.toggleKeyboard();
    }
}
