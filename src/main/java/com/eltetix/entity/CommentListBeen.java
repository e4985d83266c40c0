/*
 * Record with nested CommentTwoListBeen entries in commentList and a separate commentCount int.
 */
package com.eltetix.entity;

import java.util.List;

public class CommentListBeen {
	public int id;
	public int bid;
	public int uid;
	public String u_head;
	public String u_nick;
	public String content;
	public String create_time;
	public int commentCount;
	public List<CommentTwoListBeen> commentList;
}
