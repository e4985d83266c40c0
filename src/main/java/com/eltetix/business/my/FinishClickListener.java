/*
 * Closes HeadPhotoWallActivity on click without setting any result, unlike the confirm listener.
 */
package com.eltetix.business.my;

import android.view.View;

class FinishClickListener implements View.OnClickListener{

    private final HeadPhotoWallActivity activity;

    FinishClickListener(HeadPhotoWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
