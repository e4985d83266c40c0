/*
 * Finishes the cover-image flow on the thread that created it. It always hides the loading
 * indicator, and only for a what of 1 reads the image's EXIF rotation, keeps its file URI and
 * opens the 300 by 200 crop.
 */
package com.eltetix.business.issue;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.eltetix.util.ImageUtils;

import java.io.File;

class CameraImageHandler extends Handler {
    final CreateKanwenActivity activity;

    CameraImageHandler(CreateKanwenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.dismissLoading();
        if (msg.what != 1) return;
        File file = new File(activity.cameraImagePath);
        activity.imageRotation = ImageUtils.readPictureDegree(file.getAbsolutePath());
        activity.cameraFileUri = Uri.fromFile(file);
        // Request code 3 sends the cropped result back to case 3 of the activity's
        // onActivityResult.
        activity.startCrop(activity.cameraFileUri, 300, 200, 3, true);
    }

}
