/*
 * Runs on the UI thread after PickedImagesThread or a camera shot: hides the loading indicator,
 * then uploads every path in compressedImagePaths as type 4, whatever msg.what is.
 */
package com.eltetix.business.issue;

import android.os.Handler;
import android.os.Message;

class PickedImagesHandler extends Handler {
    final CreateKanwenActivity activity;

    PickedImagesHandler(CreateKanwenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.dismissLoading();
        for (String pat : activity.compressedImagePaths) {
            activity.uploadImage(pat, 4);
        }
    }
}
