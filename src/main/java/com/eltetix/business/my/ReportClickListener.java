/*
 * Handles the report option on PersonalDetailsActivity by showing a report-success toast and
 * closing the more dialog; no network call is made here.
 */
package com.eltetix.business.my;

import android.view.View;

class ReportClickListener implements View.OnClickListener{

    private final PersonalDetailsActivity activity;

    ReportClickListener(PersonalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showToast("举报成功");
        activity.moreDialog.dismiss();
    }
}
