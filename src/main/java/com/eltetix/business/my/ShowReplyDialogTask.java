/*
 * A Runnable posted by ReplyCommentReceiver that toggles the soft keyboard on the activity that
 * receiver holds.
 */
package com.eltetix.business.my;

import java.util.TimerTask;

class ShowReplyDialogTask extends TimerTask {

    final ReplyCommentReceiver owner;

    ShowReplyDialogTask(ReplyCommentReceiver receiver) {
        this.owner = receiver;
    }

    @Override
    public void run() {
        owner.activity.toggleKeyboard();
    }
}
