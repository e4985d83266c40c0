/*
 * Timer task that toggles CommentListActivity's soft keyboard when it runs; the activity schedules
 * it 200 ms after opening a reply dialog.
 */
package com.eltetix.business.recommend.community;

import java.util.TimerTask;

class ShowInputTask extends TimerTask {
    final CommentListActivity activity;

    ShowInputTask(CommentListActivity commentListActivity) {
        activity = commentListActivity;
    }

    @Override
    public void run() {
        activity.toggleKeyboard();
    }
}
