/*
 * Click handler that records an analytics event for following a recommended user, asks the
 * activity to add the follow, and then dismisses its more-options dialog.
 */
package com.eltetix.business.my;

import android.view.View;

import com.baidu.mobstat.StatService;

class FocusRecommendClickListener implements View.OnClickListener {
    final PersonalDetailsActivity2 activity;

    FocusRecommendClickListener(PersonalDetailsActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StatService.onEvent(activity, "Me_focusattentionU", "点击关注推荐用户");
        activity.addFollow();
        activity.moreDialog.dismiss();

    }
}
