/*
 * Public-field record holding two content strings and two time strings alongside int ids.
 */
package com.eltetix.entity;

public class CommentListBean {
	public int type;
	public int bid;
	public int rid;
	public int aw_id;
	public String been_content;
	public String content;
	public String source;
	public String screate_time;
	public String create_time;
}
