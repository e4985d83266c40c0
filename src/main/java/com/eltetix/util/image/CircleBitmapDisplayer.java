/*
 * Universal Image Loader displayer that shows each loaded bitmap as a circle by setting a new
 * CircleDrawable, built with the configured border width, on the target. The no-argument
 * constructor uses a border width of zero, so the circle's radius is exactly half the shorter
 * side.
 */
package com.eltetix.util.image;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 显示圆型图片
 *
 */
public class CircleBitmapDisplayer implements BitmapDisplayer {
    protected final int borderWidth;

    public CircleBitmapDisplayer() {
        this(0);
    }

    public CircleBitmapDisplayer(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Only ImageView-backed targets are accepted; any other ImageAware makes display throw
        // IllegalArgumentException and nothing is shown.
        if (!(imageAware instanceof ImageViewAware)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        } else {
            imageAware.setImageDrawable(new CircleDrawable(bitmap,borderWidth));
        }
    }
}
