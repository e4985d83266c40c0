/*
 * Posted to the loader's Handler so a decoded bitmap reaches the task's callback on the Handler's
 * thread.
 */
package com.eltetix.util.photo.loader;

import android.graphics.Bitmap;

/**
 * 将结果传递给 UIThread 的  Handler
 */
class DeliverBitmapTask implements Runnable {
    final LoadBitmapTask task;
    final Bitmap bitmap;

    DeliverBitmapTask(LoadBitmapTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        task.callback.onBitmapLoaded(bitmap);
    }
}
