/*
 * Sends the photo paths selected in HeadPhotoWallActivity back to its caller as a RESULT_OK result
 * and closes the activity.
 */
package com.eltetix.business.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

//完成事件监听器
class ConfirmPhotosClickListener implements View.OnClickListener {

    private final HeadPhotoWallActivity activity;

    ConfirmPhotosClickListener(HeadPhotoWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> paths = activity.getSelectedPaths();
        Intent intent = new Intent();
        // The code extra tells the caller whether a path list came along: 100 when
        // getSelectedPaths returned a list, 101 when it returned null.
        int code = paths != null ? 100 : 101;
        intent.putExtra("code", code);
        intent.putStringArrayListExtra("paths", paths);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
