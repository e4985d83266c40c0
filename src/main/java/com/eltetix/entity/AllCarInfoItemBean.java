/*
 * Public-field record whose numeric fields default to zero when unset.
 */
package com.eltetix.entity;

public class AllCarInfoItemBean {
	public String car_detail_id;
	public int nian_xian;
	public String pinpai_desc;
	public double pai_liang;
	public int zui_da_ma_li;
	public int reviewCount;
}
