/*
 * Public-field record listed by CarsSelectBean; favoritesId is text here but an int in
 * RecommendCarBeen.
 */
package com.eltetix.entity;

public class CarsInfosBean {
	public String id;
	public int type;
	public String alias_name;
	public String zhi_dao_jia;
	public String dealer_price;
	public String picture;
	public String favoritesId;
}
