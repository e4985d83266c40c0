/*
 * Draws a loaded bitmap into an ImageView on the Handler's thread, or the empty_photo drawable
 * when the bitmap is null.
 */
package com.eltetix.util.photo.loader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.eltetix.R;

/**
 * 在UI线程中设置（加载）图片
 */
class ImageViewCallback implements LocalImageLoader.BitmapCallback {
    final LocalImageLoader loader;
    final ImageView view;
    final String path;

    ImageViewCallback(LocalImageLoader loader, ImageView view, String path) {
        this.loader = loader;
        this.view = view;
        this.path = path;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // If the view was recycled for another path before decoding finished, its tag differs and
        // the stale result is dropped.
        if (view.getTag().equals(path)) { //tag上的path一致时，才设置图片（保证图片能正确显示出来）
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            } else {
                view.setImageResource(R.drawable.empty_photo);
            }
        }
    }
}
