/*
 * Formats money amounts: one method groups an integer string with thousands separators, and the
 * other divides by 10000 and prints two decimals.
 */
package com.eltetix.util;

import java.text.DecimalFormat;

public class MoneyUtil {

	// 金额添加千位符 整型-->字符串
	public static String addComma(String s) {
		DecimalFormat df = new DecimalFormat("###,###");
		// Long.valueOf throws NumberFormatException on non-integer text; "1234567" gives
		// "1,234,567".
		String money = df.format(Long.valueOf(s));
		return money;
	}

	// 金额换算为万并保留两位小数
	public static String formatMoney(int p) {
		String numbers = "";
		numbers = p / 10000.00 + "";
		DecimalFormat decimalFormat = new DecimalFormat("#0.00");
		// DecimalFormat rounds half-even by default: 12345 becomes 1.2345, which prints as "1.23".
		String s = decimalFormat.format(Float.valueOf(numbers));
		return s;
	}
}
