/*
 * Multiplies dp by the display density and adds 0.5 before the int cast to round to nearest. For
 * example, 5dp at density 1.5 is 7.5, which becomes 8.
 */
package com.eltetix.util;

import android.content.Context;

/**
 * dp 转 px（四舍五入）。dipToPx、dp2px、dpToPx 是调用处使用的同义名称。
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }
}
