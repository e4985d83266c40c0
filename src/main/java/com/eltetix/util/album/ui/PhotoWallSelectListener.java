/*
 * Click handler with no state of its own that passes each click on its view to the wall activity's
 * handleSelectClick.
 */
package com.eltetix.util.album.ui;

import android.view.View;

class PhotoWallSelectListener implements View.OnClickListener {
	final PhotoWallActivity activity;

	PhotoWallSelectListener(PhotoWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.handleSelectClick();
	}
}
