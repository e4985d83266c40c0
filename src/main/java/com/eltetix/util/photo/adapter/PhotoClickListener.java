/*
 * Makes a tap anywhere on a photo cell flip its checkbox, so the change runs through the
 * CheckChangeListener attached to that box.
 */
package com.eltetix.util.photo.adapter;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {

    final PhotoWallAdapter.PhotoViewHolder holder;
    final PhotoWallAdapter adapter;

    PhotoClickListener(PhotoWallAdapter adapter, PhotoWallAdapter.PhotoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.checkBox.isChecked()) {
            holder.checkBox.setChecked(false);
        } else {
            holder.checkBox.setChecked(true);
        }
    }
}
