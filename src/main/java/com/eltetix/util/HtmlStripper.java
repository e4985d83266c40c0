/*
 * Drops the listed tags in their all-lower and all-upper forms, turns img tags into a placeholder,
 * and removes newlines.
 */
package com.eltetix.util;

public class HtmlStripper {
	public static String stripHtml(String html) {
		String result = html.replaceAll(
				"</?(a|A|p|P|span|SPAN|div|DIV|br|BR)[^>]*>", "");
		result = result.replaceAll("</?(img)[^>]*>", "[图片]");
		return result.replaceAll("\\n", "");
	}
}
