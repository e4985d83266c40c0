package com.eltetix.util.photo.loader;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 图片缓存机制
 */
class BitmapLruCache extends LruCache<String, Bitmap> {
    final LocalImageLoader loader;

    /**
     * @param maxSize for caches that do not override {@link #sizeOf}, this is
     *                the maximum number of entries in the cache. For all other caches,
     *                this is the maximum sum of the sizes of the entries in this cache.
     */
    BitmapLruCache(LocalImageLoader loader, int maxSize) {
        super(maxSize);
        this.loader = loader;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // Weight is in bytes, so maxSize is a byte budget. For example, 1080 rows of 4320 bytes
        // count as 4,665,600.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
