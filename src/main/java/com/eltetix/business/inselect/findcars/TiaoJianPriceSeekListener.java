/*
 * Maps the condition-search price slider's range to a label in priceText and a priceChoice string
 * of the form min-max in units of 万. It reruns the filtered query when the thumb is released.
 */
package com.eltetix.business.inselect.findcars;

import com.eltetix.view.SeekBarPressureFindCar;

//条件找车 -Seek滚动监听
class TiaoJianPriceSeekListener implements SeekBarPressureFindCar.SeekBarChangeListener
{

    final TiaoJianFindCarFragment context;

    TiaoJianPriceSeekListener(TiaoJianFindCarFragment tiaoJianFindCarFragment) {
        this.context = tiaoJianFindCarFragment;
    }

    // 价格区间上限为 -1 表示不设上限
    @Override
    public void onProgressChanged(SeekBarPressureFindCar bar, double minValue, double maxValue, int minIndex,
                  int maxIndex, double absoluteMinValuePrim, double absoluteMaxValuePrim,
                  String minText, String maxText) {
        // Example: minText "0" with maxText "30" hits the second branch, giving 30万以下 and "0-30".
        // Both ends open give 不限 and "0--1".
        if (minText.equals("0") && maxText.equals("100+")) {
            context.priceText.setText("不限");
            context.priceChoice = "0--1";
        } else if (minText.equals("0")) {
            context.priceText.setText(maxText + "万以下");
            context.priceChoice = "0-" + maxText;
        } else if (minText.equals("100+")) {
            context.priceText.setText("100万以上");
            context.priceChoice = "100--1";
        } else if (maxText.equals("100+")) {
            context.priceText.setText(minText + "万以上");
            context.priceChoice = minText + "--1";
        } else {
            context.priceText.setText(minText + "-" + maxText + "万");
            context.priceChoice = minText + "-" + maxText;
        }
    }

    @Override
    public void onTouchReleased() {
        // Querying on release rather than on every progress step keeps each drag to a single
        // request.
        context.requestFilteredCars();
    }
}
