/*
 * Bridges image-loader callbacks to the scan fragment's progress widgets: the percent text appears
 * when a load starts, and both the loading view and that text are hidden once the load completes,
 * fails or is cancelled. It writes straight into the fragment's fields, so those views must be set
 * before loading begins.
 */
package com.eltetix.util.pic;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageScanLoadingListener implements ImageLoadingListener {

    final ImageScanFragment fragment;

    ImageScanLoadingListener(ImageScanFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        fragment.progressText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // A failure gets the same cleanup as completion and cancellation, and the reason is not
        // shown.
        fragment.loadingView.setVisibility(View.GONE);
        fragment.progressText.setVisibility(View.GONE);

    }
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.progressText.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.progressText.setVisibility(View.GONE);
    }
}
