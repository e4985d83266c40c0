/*
 * Universal Image Loader displayer that wraps each loaded bitmap in a RoundedCornerDrawable with
 * the radius given at construction. Only ImageViewAware targets are accepted; any other ImageAware
 * throws IllegalArgumentException, so it must be used for ImageView displays.
 */
package com.eltetix.util.image;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * Displays bitmap with rounded corners
 *
 */
public class RoundedCornerBitmapDisplayer implements BitmapDisplayer {
    protected final int radius;

    public RoundedCornerBitmapDisplayer(int radius) {
        this.radius = radius;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        if (!(imageAware instanceof ImageViewAware)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        } else {
            imageAware.setImageDrawable(new RoundedCornerDrawable(bitmap, radius));
        }
    }

}
