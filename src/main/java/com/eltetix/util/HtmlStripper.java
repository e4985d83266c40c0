package com.eltetix.util;

public class HtmlStripper {
	public static String stripHtml(String html) {
		String result = html.replaceAll(
				"</?(a|A|p|P|span|SPAN|div|DIV|br|BR)[^>]*>", "");
		// Both img tags and raw newlines are replaced by the placeholder here.
		result = result.replaceAll("</?(img)[^>]*>|\n", "[图片]");
		return result.replaceAll("\\n", "");
	}
}
