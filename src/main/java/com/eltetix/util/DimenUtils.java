/*
 * Converts dp values to device pixels using the display metrics of the application context.
 */
package com.eltetix.util;

import android.util.TypedValue;

import com.eltetix.app.ElteTixAppliction;

/**
 *
 * 单位转换
 *
 */
public class DimenUtils {

	public static int dp2px(int dp) {
		// The int cast truncates rather than rounds: 1 dp at density 1.5 gives 1.5, which becomes
		// 1.
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ElteTixAppliction.getInstance().getAppContext().getResources().getDisplayMetrics());
		return px;
	}
}
