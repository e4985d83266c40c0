/*
 * Background thread that compresses newly picked images for MajorTypeActivity and then hands off
 * to upload. For each source path not already in activity.selectedImages, it writes a screen-sized
 * copy into the app's temp folder and records that copy in activity.imagePaths. Once the loop
 * ends, it posts message 1 to activity.handler, and MajorTypeHandler then uploads the collected
 * paths. The source paths passed in differ from activity.imagePaths, which holds the compressed
 * outputs.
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

class ImageCompressThread extends Thread {

    final MajorTypeActivity activity;

    /**
     * Raw list of source file paths; each element is cast to String when read.
     */
    final ArrayList imagePaths;

    ImageCompressThread(MajorTypeActivity activity, ArrayList imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public void run() {
        // Compress each image not handled yet into the temp folder, then notify the handler
        for (int i = 0; i < imagePaths.size(); i++) {

            String path = (String) imagePaths.get(i);

            // Sources already in selectedImages are skipped, so an image picked again is not
            // compressed twice.
            if (!activity.selectedImages.contains(path)) {

                try {
                    // The output file name is the current time in milliseconds plus ".jpg"; it is
                    // stored on the activity and reused when building the temp path below.
                    activity.rawContent = System.currentTimeMillis() + ".jpg";

                    String tagetPath = ElteTixAppliction.tempDir + File.separator + activity.rawContent;

                    // Reads only the image's dimensions first, so the decode below can choose a
                    // sampling rate for the screen size before it loads the pixels.
                    BitmapFactory.Options options = BitmapUtils.readBounds(path);

                    Bitmap mbitmap = BitmapUtils.decodeSampledFromFile(path, options,
                            activity.app.screenWidth,
                            activity.app.screenHeight);
                    BitmapUtils.saveBitmap(mbitmap, tagetPath, path,
                            activity.app.screenWidth,
                            activity.app.screenHeight);
                    // EXIF data is copied from the source so metadata such as orientation is kept
                    // on the compressed file.
                    BitmapUtils.copyExifAttributes(path, tagetPath);

                    activity.imagePaths.add(ElteTixAppliction.tempDir + File.separator + activity.rawContent);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                // The source is marked as handled even if it threw FileNotFoundException, so a
                // missing file adds no output and is not retried.
                activity.selectedImages.add(path);
            }
        }
        // The message is sent after the whole loop, so the handler starts uploading only once
        // every image is processed.
        Message message = activity.handler.obtainMessage();
        message.what = 1;
        message.sendToTarget();
    }
}
