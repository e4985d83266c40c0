/*
 * Image helpers: reading the EXIF rotation, rotating a bitmap by that angle, clipping a bitmap to
 * rounded corners, and writing a JPEG into a directory created on demand. getImageRotation and
 * rotateBitmap work as a pair to turn a camera photo upright.
 */
package com.eltetix.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * 读取照片 EXIF 中的旋转角度（0、90、180、270）；读不到时为 0。
     */
    public static int getImageRotation(String path) {
        try {
            // A missing tag defaults to normal and yields 0; flipped or transposed orientations
            // match no case and also give 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException e) {
            // An unreadable file is logged and reported as 0, so callers then skip rotation.
            e.printStackTrace();
        }
        return 0;
    }

    public static int readPictureDegree(String path) {
        return getImageRotation(path);
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // For 90 or 270 the width and height swap, so a 400x300 bitmap comes back as 300x400; the
        // true argument enables filtering.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap roundCorners(Bitmap bitmap, int radius) {
        // ARGB_8888 is needed so the clipped corners can be fully transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The rounded rectangle is drawn first as a mask; SRC_IN then keeps bitmap pixels only
        // where that mask is opaque.
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * 以 JPEG 存到 dir + name；overwrite 为 false 时已有文件保持不变。
     */
    public static void saveBitmap(String dir, String name, Bitmap bitmap, boolean overwrite) throws IOException {
        File folder = new File(dir);
        // Missing parent directories are created first so the output stream can open.
        if (!folder.exists()) folder.mkdirs();
        File file = new File(folder, name);
        // When overwrite is false and the file already exists, the method returns without writing.
        if (file.exists() && !overwrite) return;
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            // finally closes the stream even if compress throws.
            out.close();
        }
    }
}
