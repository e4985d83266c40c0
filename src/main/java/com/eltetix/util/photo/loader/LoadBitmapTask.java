/*
 * Decodes one image file on an executor thread. It reads the file's bounds, scales the sample size
 * to fit the screen, decodes the image, caches the bitmap by path, and posts it to the loader's
 * handler for the callback.
 */
package com.eltetix.util.photo.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 真实地 加载 图片
 */
class LoadBitmapTask implements Runnable {
    final LocalImageLoader loader;
    final String path;
    final int sampleSize;
    final LocalImageLoader.BitmapCallback callback;

    LoadBitmapTask(LocalImageLoader loader, String path, int sampleSize, LocalImageLoader.BitmapCallback callback) {
        this.loader = loader;
        this.path = path;
        this.sampleSize = sampleSize;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Bitmap bitmap;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only pass: decodeFile fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);

            int bitmapWidth = options.outWidth;
            int bitmapHeight = options.outHeight;
            // An unreadable or non-image file leaves both at 0; the task then ends without a
            // callback, so the view keeps its placeholder.
            if (bitmapWidth == 0 || bitmapHeight == 0) return;

            //加载图片
            options.inSampleSize = sampleSize;
            if (bitmapWidth > bitmapHeight) {//横屏
                if (bitmapWidth > loader.maxWidth) {
                    // Integer division: a 4000 px wide image with maxWidth 1080 and sampleSize 4
                    // gives 4 * 3 = 12. Square images take the height branch.
                    options.inSampleSize *= bitmapWidth / loader.maxWidth;
                }
            } else {
                if (bitmapHeight > loader.maxHeight) { //竖直放置，压缩到 屏幕高度
                    options.inSampleSize *= bitmapHeight / loader.maxHeight;
                }
            }
            options.inJustDecodeBounds = false; //压缩后记得将该属性，设为false，压缩完成后再加载一次则不需要
            bitmap = BitmapFactory.decodeFile(path, options);
            loader.cache.put(path, bitmap);

            //将信息回传给 handler（进而传递到UIThread）
            loader.handler.post(new DeliverBitmapTask(this, bitmap));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
