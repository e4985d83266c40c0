/*
 * Click handler that closes the PhotoWallActivity it was built with by calling finish on every
 * click of its view.
 */
package com.eltetix.util.album.ui;

import android.view.View;

class PhotoWallFinishListener implements View.OnClickListener {
	final PhotoWallActivity activity;

	PhotoWallFinishListener(PhotoWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
