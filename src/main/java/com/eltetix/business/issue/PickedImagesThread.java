/*
 * Background compression for inline images. Each picked path not already in selectedImagePaths is
 * decoded at screen size and saved under the temp directory, with a millisecond-timestamp name and
 * its EXIF data copied. The copy is added to compressedImagePaths. Once all paths are done it
 * posts what 1 to pickedImagesHandler, which uploads the copies on the UI thread.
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

class PickedImagesThread extends Thread {
    final CreateKanwenActivity activity;
    final ArrayList pickedPaths;

    PickedImagesThread(CreateKanwenActivity activity, ArrayList pickedPaths) {
        this.activity = activity;
        this.pickedPaths = pickedPaths;
    }

    @Override
    public void run() {
        for (String path : (ArrayList<String>) pickedPaths) {
            // Skipping known paths keeps a re-picked image from being processed again.
            if (!activity.selectedImagePaths.contains(path)) {
                try {
                    activity.imageFileName = System.currentTimeMillis() + ".jpg";
                    String savedPath = ElteTixAppliction.tempDir + File.separator + activity.imageFileName;
                    BitmapFactory.Options bounds = BitmapUtils.readBounds(path);
                    Bitmap thePic = BitmapUtils.decodeSampledFromFile(path, bounds, ElteTixAppliction.screenWidth, ElteTixAppliction.screenHeight);
                    BitmapUtils.saveBitmap(thePic, savedPath, path, ElteTixAppliction.screenWidth, ElteTixAppliction.screenHeight);
                    BitmapUtils.copyExifAttributes(path, savedPath);
                    activity.compressedImagePaths.add(ElteTixAppliction.tempDir + File.separator + activity.imageFileName);
                } catch (FileNotFoundException e) {
                    // A missing file is only logged; the loop goes on with the next path.
                    e.printStackTrace();
                }
                // The original path is recorded even when its compression failed, so picking it
                // again is skipped too.
                activity.selectedImagePaths.add(path);
            }
        }
        Message message = activity.pickedImagesHandler.obtainMessage();
        message.what = 1;
        message.sendToTarget();
    }
}
