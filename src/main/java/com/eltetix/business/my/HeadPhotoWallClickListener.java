/*
 * Forwards every click on the view it is attached to into HeadPhotoWallActivity.onPhotoWallClick,
 * whichever view was clicked.
 */
package com.eltetix.business.my;

import android.view.View;

class HeadPhotoWallClickListener implements View.OnClickListener {
    final HeadPhotoWallActivity activity;

    HeadPhotoWallClickListener(HeadPhotoWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPhotoWallClick();
    }
}
