/*
 * Holds a serverTime string and a list of VideoInfoBean entries; no logic.
 */
package com.eltetix.entity;

import java.util.List;

public class CarVideoBean {
	public String serverTime;
	public List<VideoInfoBean> list;
}
