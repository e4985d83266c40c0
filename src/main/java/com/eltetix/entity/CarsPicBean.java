/*
 * Pairs the part string with a list of CarsPicItemBean entries.
 */
package com.eltetix.entity;

import java.util.List;

public class CarsPicBean {
	public String part;
	public List<CarsPicItemBean> list;
}
