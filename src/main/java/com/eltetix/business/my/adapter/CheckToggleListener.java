/*
 * Flips the row's check box when the view this listener is attached to is clicked. setChecked
 * fires the box's OnCheckedChangeListener whenever the state changes, so the selection bookkeeping
 * happens there and not here.
 */
package com.eltetix.business.my.adapter;

import android.view.View;

class CheckToggleListener implements View.OnClickListener {
    final PhotoWallAdapter owner;
    final PhotoWallAdapter.PhotoItemHolder holder;

    CheckToggleListener(PhotoWallAdapter owner, PhotoWallAdapter.PhotoItemHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (holder.checkBox.isChecked()) {
            holder.checkBox.setChecked(false);
        } else {
            holder.checkBox.setChecked(true);
        }
    }
}
