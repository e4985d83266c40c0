/*
 * The same report action for PersonalDetailsActivity2: it shows a short success toast with the
 * activity as context and dismisses the activity's more dialog.
 */
package com.eltetix.business.my;

import android.view.View;
import android.widget.Toast;

class ReportDialogClickListener implements View.OnClickListener{


    private final PersonalDetailsActivity2 activity;

    ReportDialogClickListener(PersonalDetailsActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "举报成功", Toast.LENGTH_SHORT).show();
        activity.moreDialog.dismiss();
    }
}
