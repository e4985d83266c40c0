/*
 * Public-field record; nian_xian is a String here, though AllCarInfoItemBean declares the same
 * name as int.
 */
package com.eltetix.entity;

public class AppraisalBean {
	public int id;
	public int type;
	public String title;
	public String cpp_name;
	public String nian_xian;
	public String alias_name;
	public int level;
	public int bk;
	public int status;
	public String cover_image;
	public String create_time;
	public int comment_count;
	public int click_count;
}
