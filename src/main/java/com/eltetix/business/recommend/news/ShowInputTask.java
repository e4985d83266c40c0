/*
 * Toggles the detail activity's keyboard; scheduled on the activity's Timer 200 ms after the
 * comment dialog opens.
 */
package com.eltetix.business.recommend.news;

import java.util.TimerTask;

class ShowInputTask extends TimerTask {

    final NewsKankeDetailActivity activity;

    ShowInputTask(NewsKankeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.toggleKeyboard();
    }
}
