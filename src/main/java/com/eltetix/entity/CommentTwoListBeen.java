/*
 * Public-field record carrying uid and r_uid with their matching name strings.
 */
package com.eltetix.entity;

public class CommentTwoListBeen {
	public int id;
	public int uid;
	public int r_uid;
	public String u_name;
	public String r_u_name;
	public String content;
}
