/*
 * Click handler that closes the PhotoAlbumActivity it was built with by calling its finish method
 * whenever the attached view is clicked.
 */
package com.eltetix.util.album.ui;

import android.view.View;

class PhotoAlbumFinishListener implements View.OnClickListener {
	final PhotoAlbumActivity activity;

	PhotoAlbumFinishListener(PhotoAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
