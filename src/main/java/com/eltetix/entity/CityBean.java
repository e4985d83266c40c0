/*
 * Wraps a citys list of nested City records, each an int id and a name.
 */
package com.eltetix.entity;

import java.util.List;

public class CityBean {
	public List<City> citys;

	public static class City {
		public int id;
		public String name;
	}
}
