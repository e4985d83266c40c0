/*
 * A TimerTask that, when run, toggles the soft keyboard of the NewsDetailActivity it was built
 * with.
 */
package com.eltetix.business.recommend.news;

import java.util.TimerTask;

class DetailRefreshTask extends TimerTask {
    final NewsDetailActivity activity;

    DetailRefreshTask(final NewsDetailActivity newsDetailActivity) {activity=newsDetailActivity;}

    public void run() {
        activity.toggleKeyboard();
    }
}
