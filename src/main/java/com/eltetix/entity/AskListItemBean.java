/*
 * Public-field record; counts are ints and hot is a boolean, so unset values read as zero or false
 * rather than null.
 */
package com.eltetix.entity;

public class AskListItemBean {
	public int id;
	public int bid;
	public String title;
	public String content;
	public String u_head;
	public String u_nick;
	public String chexi_tag;
	public String create_time;
	public boolean hot;
	public int invite_answer_flag;
	public int answer_count;
	public int jubao_count;
	public int comment_count;
	public int shoucang_count;
}
