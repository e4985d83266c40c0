/*
 * Turns the loader's byte counts into a percentage on the scan fragment's progress text, using the
 * fragment's percentFormat.
 */
package com.eltetix.util.pic;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class ImageScanProgressListener implements ImageLoadingProgressListener {

    final ImageScanFragment fragment;

    ImageScanProgressListener(ImageScanFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        String percent=null;
        try {
            // For example, current 512 and total 2048 give 25 before formatting. A total of 0
            // gives Infinity or NaN rather than an exception, and any exception is swallowed.
            percent=fragment.percentFormat.format(((float)current/(float)total)*100);
            fragment.progressText.setText(percent+"%");
        }catch (Exception e){
        }

    }
}
