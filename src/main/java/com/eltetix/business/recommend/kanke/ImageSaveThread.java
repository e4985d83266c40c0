/*
 * Background thread that compresses newly picked images into the app's temp directory, then
 * messages the activity's handler so that uploads start on the main thread. Paths already in
 * selectedPaths are skipped, and each processed path is added there, so the same pick is not saved
 * twice.
 */
package com.eltetix.business.recommend.kanke;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.eltetix.app.ElteTixAppliction;
import com.eltetix.util.BitmapUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

class ImageSaveThread extends Thread {

    final CreateKankeBriefAssessActivity activity;
    final ArrayList paths;

    ImageSaveThread(CreateKankeBriefAssessActivity activity, ArrayList paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public void run() {
        // 压缩保存图片
        for (String path : (ArrayList<String>) paths) {
            if (!activity.selectedPaths.contains(path)) {
                try {
                    // The file name is the current time in milliseconds plus .jpg; it is also
                    // stored in the activity's shared picturePath field.
                    activity.picturePath = System.currentTimeMillis() + ".jpg";
                    String targetPath = ElteTixAppliction.tempDir + File.separator + activity.picturePath;
                    BitmapFactory.Options options = BitmapUtils.readBounds(path);
                    // The decode is sampled down toward the screen size, and the bitmap is saved
                    // against the same bounds.
                    Bitmap bitmap = BitmapUtils.decodeSampledFromFile(path, options, ElteTixAppliction.screenWidth, ElteTixAppliction.screenHeight);
                    BitmapUtils.saveBitmap(bitmap, targetPath, path, ElteTixAppliction.screenWidth, ElteTixAppliction.screenHeight);
                    // The saved copy takes over the source file's EXIF attributes.
                    BitmapUtils.copyExifAttributes(path, targetPath);
                    activity.newPaths.add(ElteTixAppliction.tempDir + File.separator + activity.picturePath);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // The path is recorded whether or not the save succeeded.
                activity.selectedPaths.add(path);
            }
        }
        // The message is sent even when no new image was saved; the handler does not check what,
        // so any message starts the upload pass.
        Message message = activity.handler.obtainMessage();
        message.what = 1;
        message.sendToTarget();
    }

}
