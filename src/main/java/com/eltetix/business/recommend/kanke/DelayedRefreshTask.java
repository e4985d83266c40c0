/*
 * TimerTask whose run only toggles the detail activity's soft keyboard; it holds no other state.
 */
package com.eltetix.business.recommend.kanke;

import java.util.TimerTask;

class DelayedRefreshTask extends TimerTask {

    final KankeAssessDetailActivity activity;

    DelayedRefreshTask(KankeAssessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.toggleKeyboard();
    }

}
