/*
 * Holds a float averageNum with MouthListItemBean tags and CarMouthListBean list entries.
 */
package com.eltetix.entity;

import java.util.List;

public class CarMouthBean {
	public float averageNum;
	public List<MouthListItemBean> tags;
	public List<CarMouthListBean> list;
}
