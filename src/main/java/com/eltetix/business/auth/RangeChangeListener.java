/*
 * Records the price range chosen on a two-thumb seek bar as the activity's priceRange string,
 * joining the thumbs' display texts with a hyphen. For example, texts "10" and "30" give "10-30".
 * Numeric values are ignored, and stopping the drag does nothing.
 */
package com.eltetix.business.auth;

import com.eltetix.view.SeekBarPressure;

class RangeChangeListener implements SeekBarPressure.OnSeekBarChangeListener {
    final PreferenceTwoActivity activity;

    RangeChangeListener(PreferenceTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBarPressure seekBar, double minValue, double maxValue, int absoluteMinValue, int absoluteMaxValue, double areaWidth, double areaLeft, String minThumbText, String maxThumbText) {
        activity.priceRange = minThumbText + "-" + maxThumbText;
    }

    @Override
    public void onStopTracking() {

    }
}
