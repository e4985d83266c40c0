/*
 * Public-field record; source is an int, while zan_count and comment_count are strings.
 */
package com.eltetix.entity;

public class CarMouthListBean {
	public String id;
	public int source;
	public String title;
	public String cover_image;
	public String cpp_detail_name;
	public String u_name;
	public String u_head;
	public String zan_count;
	public String comment_count;
}
