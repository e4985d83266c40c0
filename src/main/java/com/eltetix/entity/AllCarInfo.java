/*
 * Holds an int total and nested lists of AllCarInfoItemBean; no logic.
 */
package com.eltetix.entity;

import java.util.List;

public class AllCarInfo {
	public int total;
	public List<List<AllCarInfoItemBean>> list;
}
