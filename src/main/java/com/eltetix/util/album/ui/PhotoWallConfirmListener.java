/*
 * Click handler that hands the wall's selected image paths back to the activity that started it as
 * a result, then closes the wall.
 */
package com.eltetix.util.album.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class PhotoWallConfirmListener implements View.OnClickListener {
	final PhotoWallActivity activity;

	PhotoWallConfirmListener(PhotoWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> pathList = this.activity.getSelectedImagePaths();
		Intent intent = new Intent();
		// Code 100 marks a non-null path list and 101 a null one; the result code is RESULT_OK
		// either way, so the caller has to read this extra to tell the cases apart.
		intent.putExtra("code", pathList != null ? 100 : 101);
		intent.putStringArrayListExtra("paths", pathList);
		activity.setResult(Activity.RESULT_OK,intent);//请求成功的code 数据paths数据
		activity.finish();
	}
}
