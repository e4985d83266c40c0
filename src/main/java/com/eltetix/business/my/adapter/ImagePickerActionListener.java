/*
 * Passes a click straight to the owning PhotoWallAdapter's callback as onCameraClick and holds no
 * state beyond the owner.
 */
package com.eltetix.business.my.adapter;

import android.view.View;

class ImagePickerActionListener implements View.OnClickListener {
    final PhotoWallAdapter owner;

    ImagePickerActionListener(PhotoWallAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.callback.onCameraClick();
    }
}
