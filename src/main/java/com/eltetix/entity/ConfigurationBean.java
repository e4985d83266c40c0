/*
 * Holds a string and a list of nested Item records, each a string and a string array.
 */
package com.eltetix.entity;

import java.util.List;

public class ConfigurationBean {
	public String t;
	public List<Item> x;

	public static class Item {
		public String k;
		public String[] v;
	}
}
