/*
 * Main-thread handler: when the save thread signals, it closes the loading indicator and uploads
 * each compressed path in newPaths.
 */
package com.eltetix.business.recommend.kanke;

import android.os.Handler;
import android.os.Message;

class ImageHandler extends Handler {

    final CreateKankeBriefAssessActivity activity;

    ImageHandler(CreateKankeBriefAssessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.dismissLoading();
        for (String path : activity.newPaths) {
            activity.uploadImage(path);
        }
    }

}
