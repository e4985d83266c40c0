/*
 * One advert entry, listed by MainFindBean and MainRecommendBeen; fields only.
 */
package com.eltetix.entity;

public class Advert {
	public String id;
	public String title;
	public String cover_image;
	public String action;
}
