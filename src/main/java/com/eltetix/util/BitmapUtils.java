/*
 * Compresses a picked image in steps the caller runs in order. readBounds gets the size without
 * decoding pixels, and decodeSampledFromFile decodes at a power-of-two reduction. saveBitmap
 * scales down and writes a JPEG, and copyExifAttributes copies chosen EXIF tags from the original
 * onto the written file. The Options from readBounds must be handed on, because its outWidth and
 * outHeight drive the sample size.
 */
package com.eltetix.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 选图后的压缩：先读尺寸，按目标尺寸采样解码，存为 JPEG，再补回原图的 EXIF。
 */
public class BitmapUtils {

    /**
     * Only these tags are carried over; orientation is among them, so the saved JPEG keeps the
     * original's rotation hint.
     */
    private static final String[] EXIF_TAGS = {ExifInterface.TAG_ORIENTATION, ExifInterface.TAG_DATETIME,
            ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL, ExifInterface.TAG_GPS_LATITUDE,
            ExifInterface.TAG_GPS_LATITUDE_REF, ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF};

    public static BitmapFactory.Options readBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    public static Bitmap decodeSampledFromFile(String path, BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        // Doubles while one more halving still covers both targets: 4000x3000 with 1000x1000
        // requested passes at 1 (2000x1500) but fails at 2 (750 < 1000), so it decodes at 2.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        // The same Options still has inJustDecodeBounds set from readBounds; without this reset
        // decodeFile would again return only the bounds.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 缩到 maxWidth x maxHeight 以内（保持比例）后以 JPEG 存到 target；source（原图路径）不读取。
     */
    public static void saveBitmap(Bitmap bitmap, String target, String source, int maxWidth, int maxHeight) throws FileNotFoundException {
        // The smaller ratio keeps the aspect: 2000x1500 into 1080x1920 gives min(0.54, 1.28) =
        // 0.54, so 1080x810.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        // A scale of 1 or more means the bitmap already fits, so it is written at its own size and
        // never enlarged.
        if (scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
        }
        FileOutputStream out = new FileOutputStream(target);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void copyExifAttributes(String source, String target) {
        try {
            ExifInterface from = new ExifInterface(source);
            ExifInterface to = new ExifInterface(target);
            for (String tag : EXIF_TAGS) {
                String value = from.getAttribute(tag);
                // Tags missing from the source are skipped, so the target's own value for them is
                // left alone.
                if (value != null) to.setAttribute(tag, value);
            }
            to.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
