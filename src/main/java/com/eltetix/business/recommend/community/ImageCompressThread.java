/*
 * Background thread that scales newly picked images to the screen size, writes them with their
 * EXIF data to the app temp directory, and records each output path in AnswerActivity.imagePaths.
 * When the loop ends it posts a message with what 1 to the activity's handler.
 */
package com.eltetix.business.recommend.community;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.eltetix.app.ElteTixAppliction;
import com.eltetix.util.BitmapUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

class ImageCompressThread extends Thread {
    final AnswerActivity activity;
    final ArrayList<String> imagePaths;

    ImageCompressThread(AnswerActivity activity, ArrayList<String> arrayList) {
        super();
        this.activity = activity;
        imagePaths = arrayList;
    }

    // Compresses every image not handled yet into the temp folder, then notifies the handler.
    @Override
    public void run() {
        for (String path : imagePaths) {
            // selectedImages holds the source paths already processed, so running again with the
            // same picks skips them.
            if (!this.activity.selectedImages.contains(path)) {
                try {
                    // The output name comes from the current time in ms: a clock reading of 123456
                    // gives tempDir/123456.jpg. The name is also kept in the activity's title
                    // field.
                    this.activity.title = System.currentTimeMillis() + ".jpg";
                    String outputFile = ElteTixAppliction.tempDir + File.separator + this.activity.title;
                    BitmapFactory.Options opt = BitmapUtils.readBounds(path);
                    Bitmap bitmap = BitmapUtils.decodeSampledFromFile(path, opt, ElteTixAppliction.screenWidth, ElteTixAppliction.screenHeight);
                    BitmapUtils.saveBitmap(bitmap, outputFile, path, ElteTixAppliction.screenWidth, ElteTixAppliction.screenHeight);
                    BitmapUtils.copyExifAttributes(path, outputFile);
                    this.activity.imagePaths.add(ElteTixAppliction.tempDir + File.separator + this.activity.title);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // The source is marked done even when its file was not found, so it is not tried
                // again. Only FileNotFoundException is caught here.
                this.activity.selectedImages.add(path);
            }
        }
        Message message = this.activity.handler.obtainMessage();
        message.what = 1;
        message.sendToTarget();
    }
}
