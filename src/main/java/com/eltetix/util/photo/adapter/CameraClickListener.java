/*
 * Forwards a click on the camera cell to the wall adapter's OnPhotoActionListener.onCameraClick.
 */
package com.eltetix.util.photo.adapter;

import android.view.View;

class CameraClickListener implements View.OnClickListener {

    final PhotoWallAdapter adapter;

    CameraClickListener(PhotoWallAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onCameraClick();
    }
}
