/*
 * Static helpers that load a URL into an ImageView through the shared Universal Image Loader
 * instance, each with a fixed set of display options. Every helper caches in memory and on disk,
 * clears the view before loading and honours EXIF orientation. They differ in what is shown while
 * loading, for an empty URI and on failure (a light grey colour, an icon resource or the default
 * avatar), and in the displayer that shapes the result: plain, circular or with rounded corners.
 * recycleBitmap releases the bitmap behind a view's current drawable.
 */
package com.eltetix.util.image;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.eltetix.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 图片加载相关
 *
 */
public class ImageLoadUtils {
    /**
     * 加载默认图
     */
    public static void displayPlaceholder(ImageView iv, String url) {
        // The same grey ColorDrawable colour serves all three placeholder states. NONE_SAFE keeps
        // the image at full size unless it has to be reduced for the device to render it.
        ImageLoader.getInstance().displayImage(url, iv,
                new DisplayImageOptions.Builder().
                        showImageOnLoading(new ColorDrawable(Color.parseColor("#f8f8f8"))).
                        showImageForEmptyUri(new ColorDrawable(Color.parseColor("#f8f8f8"))).
                        showImageOnFail(new ColorDrawable(Color.parseColor("#f8f8f8"))).
                        cacheInMemory(true).cacheOnDisk(true).
                        resetViewBeforeLoading(true).
                        considerExifParams(true).
                        imageScaleType(ImageScaleType.NONE_SAFE).
                        build()
        );
    }

    /**
     * 处理图标
     */
    public static void displayIcon(ImageView iv, String url) {
        // One drawable resource covers the loading, empty-URI and failure states, and NONE_SAFE
        // scaling is used as in displayPlaceholder.
        ImageLoader.getInstance().displayImage(url, iv,
                new DisplayImageOptions.Builder().
                        showImageOnLoading(R.drawable.icon_nocarimg_280186).
                        showImageForEmptyUri(R.drawable.icon_nocarimg_280186).
                        showImageOnFail(R.drawable.icon_nocarimg_280186).
                        cacheInMemory(true).cacheOnDisk(true).
                        resetViewBeforeLoading(true).
                        considerExifParams(true).
                        imageScaleType(ImageScaleType.NONE_SAFE).
                        build()
        );
    }

    /**
     * 处理头像
     */
    public static void displayAvatar(ImageView iv, String url) {
        // CircleBitmapDisplayer crops the result to a borderless circle and needs an
        // ImageViewAware target, which displayImage provides when given an ImageView. No
        // imageScaleType is set, so the library default applies.
        ImageLoader.getInstance().displayImage(url, iv, new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.avatar_default)
                .showImageForEmptyUri(R.drawable.avatar_default)
                .showImageOnFail(R.drawable.avatar_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .considerExifParams(true)
                .displayer(new CircleBitmapDisplayer())
                .build());
    }

    /**
     * 处理无logo，无圆角
     */
    public static void displayPlain(ImageView iv, String url) {
        // Same placeholders as displayPlaceholder but with no imageScaleType, so the library's
        // default scale type applies instead of NONE_SAFE.
        ImageLoader.getInstance().displayImage(url, iv,
                new DisplayImageOptions.Builder().
                        showImageOnLoading(new ColorDrawable(Color.parseColor("#f8f8f8"))).
                        showImageForEmptyUri(new ColorDrawable(Color.parseColor("#f8f8f8"))).
                        showImageOnFail(new ColorDrawable(Color.parseColor("#f8f8f8"))).
                        cacheInMemory(true).cacheOnDisk(true).
                        resetViewBeforeLoading(true).
                        considerExifParams(true).
                        build()
        );
    }

    /**
     * 处理圆角，无logo
     */
    public static void displayRounded(ImageView iv, String url, int radius) {
        // The library's RoundedBitmapDisplayer rounds the corners by the given radius in pixels,
        // on top of the grey placeholders used by displayPlain.
        ImageLoader.getInstance().displayImage(url, iv,
                new DisplayImageOptions.Builder().
                        showImageOnLoading(new ColorDrawable(Color.parseColor("#f8f8f8"))).
                        showImageForEmptyUri(new ColorDrawable(Color.parseColor("#f8f8f8"))).
                        showImageOnFail(new ColorDrawable(Color.parseColor("#f8f8f8"))).
                        cacheInMemory(true).cacheOnDisk(true).
                        resetViewBeforeLoading(true).
                        considerExifParams(true).
                        displayer(new RoundedBitmapDisplayer(radius)).
                        build());
    }

    /**
     * 处理圆角头像
     */
    public static void displayRoundedAvatar(ImageView iv, String url, int radius) {
        // Same options as displayAvatar, except that the result goes through
        // RoundedCornerBitmapDisplayer with the given radius instead of the circular displayer.
        ImageLoader.getInstance().displayImage(url, iv, new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.avatar_default)
                .showImageForEmptyUri(R.drawable.avatar_default)
                .showImageOnFail(R.drawable.avatar_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .considerExifParams(true)
                .displayer(new RoundedCornerBitmapDisplayer(radius))
                .build());
    }

    /**
     * 释放imageView对应的drawable
     */
    public static void recycleBitmap(ImageView iv) {
        // A null view is ignored. Only the bitmap of a BitmapDrawable is recycled; any other
        // drawable type is left untouched.
        if (iv == null) return;
        Drawable d = iv.getDrawable();
        if (d != null && d instanceof BitmapDrawable) {
            Bitmap bmp = ((BitmapDrawable) d).getBitmap();
            // Skipping an already recycled bitmap keeps a repeated call harmless. The view still
            // holds the drawable afterwards, so it needs a new image before it is drawn again.
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
        }
    }
}
