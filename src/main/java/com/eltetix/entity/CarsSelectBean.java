/*
 * Holds CarsInfosBean entries plus four separate ZiXunInfoBean lists, zixun_0 through zixun_3.
 */
package com.eltetix.entity;

import java.util.List;

public class CarsSelectBean {
	public List<CarsInfosBean> list;
	public List<ZiXunInfoBean> zixun_0;
	public List<ZiXunInfoBean> zixun_1;
	public List<ZiXunInfoBean> zixun_2;
	public List<ZiXunInfoBean> zixun_3;
}
