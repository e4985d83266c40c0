/*
 * Background worker for the cover-image flow. Each picked path is decoded at screen size, written
 * under the app's temp directory with its EXIF data copied, and the copy's path stored in the
 * activity's cameraImagePath. When the loop ends it posts what 1 to cameraImageHandler, which
 * starts the crop. A missing file posts what 0 instead and stops, so the handler only hides the
 * loading indicator.
 */
package com.eltetix.business.issue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.eltetix.app.ElteTixAppliction;
import com.eltetix.util.BitmapUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

class CameraImageThread extends Thread {
    final CreateKanwenActivity activity;
    final ArrayList selectedPaths;

    CameraImageThread(CreateKanwenActivity activity, ArrayList selectedPaths) {
        this.activity = activity;
        this.selectedPaths = selectedPaths;
    }

    @Override
    public void run() {
        for (String path : (ArrayList<String>) selectedPaths) {
                try {
                    activity.imageFileName = System.currentTimeMillis() + ".jpg";
                    String savedPath = ElteTixAppliction.tempDir + File.separator + activity.imageFileName;
                    BitmapFactory.Options bounds = BitmapUtils.readBounds(path);
                    Bitmap thePic = BitmapUtils.decodeSampledFromFile(path, bounds, ElteTixAppliction.screenWidth, ElteTixAppliction.screenHeight);
                    BitmapUtils.saveBitmap(thePic, savedPath, path, ElteTixAppliction.screenWidth, ElteTixAppliction.screenHeight);
                    BitmapUtils.copyExifAttributes(path, savedPath);
                    // With several paths each pass overwrites this field, so the last image's copy
                    // is the one that gets cropped.
                    activity.cameraImagePath = ElteTixAppliction.tempDir + File.separator + activity.imageFileName;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    activity.cameraImageHandler.sendEmptyMessage(0);
                    return;
                }
        }
        Message message = activity.cameraImageHandler.obtainMessage();
        message.what = 1;
        message.sendToTarget();
    }
}
