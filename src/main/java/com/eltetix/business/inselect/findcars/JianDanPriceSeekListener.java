/*
 * Turns the simple-search price slider's range into a label for priceView and a priceRange string
 * of the form min-max in units of 万. When the thumb is released, it asks for a new match count.
 */
package com.eltetix.business.inselect.findcars;

import com.eltetix.view.SeekBarPressureFindCar;

/**
 * 简单找车 -Seek滚动监听
 */

class JianDanPriceSeekListener implements SeekBarPressureFindCar.SeekBarChangeListener {

    final JianDanFindCarFragment context;

    JianDanPriceSeekListener(JianDanFindCarFragment jianDanFindCarFragment) {
        this.context = jianDanFindCarFragment;
    }

    // 价格区间上限为 -1 表示不设上限
    @Override
    public void onProgressChanged(SeekBarPressureFindCar bar, double minValue, double maxValue, int minIndex,
                  int maxIndex, double absoluteMinValuePrim, double absoluteMaxValuePrim,
                  String minText, String maxText) {
        // Example: minText "20" with maxText "100+" falls to the fourth branch, giving the label
        // 20万以上 and range "20--1". A minText of "100+" means both thumbs sit at the top.
        if (minText.equals("0") && maxText.equals("100+")) {
            context.priceView.setText("不限");
            context.priceRange = "0--1";
        } else if (minText.equals("0")) {
            context.priceView.setText(maxText + "万以下");
            context.priceRange = "0-" + maxText;
        } else if (minText.equals("100+")) {
            context.priceView.setText("100万以上");
            context.priceRange = "100--1";
        } else if (maxText.equals("100+")) {
            context.priceView.setText(minText + "万以上");
            context.priceRange = minText + "--1";
        } else {
            context.priceView.setText(minText + "-" + maxText + "万");
            context.priceRange = minText + "-" + maxText;
        }
    }

    @Override
    public void onTouchReleased() {
        // Counting on release, not on each change, sends one request per drag.
        context.loadTotalCount();
    }
}
