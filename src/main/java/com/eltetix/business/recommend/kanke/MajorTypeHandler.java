/*
 * Runs on the handler's thread after ImageCompressThread finishes, closes the loading indicator
 * and starts an upload for every path in activity.imagePaths.
 */
package com.eltetix.business.recommend.kanke;

import android.os.Handler;
import android.os.Message;

class MajorTypeHandler extends Handler {

    final MajorTypeActivity activity;

    MajorTypeHandler(MajorTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The message's what value is not checked, so any message sent here starts the uploads.
        super.handleMessage(msg);

        activity.dismissLoading();

        for (String path : activity.imagePaths) {
            activity.uploadImage(path);
        }
    }
}
