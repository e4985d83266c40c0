/*
 * Formats a number with a DecimalFormat built from the given pattern on each call.
 */
package com.eltetix.util;

import java.text.DecimalFormat;

public class MoneyFormatter {

    // pattern 如 "##,###,###,###"
    public static String format(String pattern, double value) {
        return new DecimalFormat(pattern).format(value);
    }
}
