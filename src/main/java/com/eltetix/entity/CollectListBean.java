/*
 * Wide public-field record mixing text fields with int counts and ids; the ints default to zero
 * while unset strings stay null.
 */
package com.eltetix.entity;

public class CollectListBean {
	public int type;
	public int value_id;
	public int bid;
	public String title;
	public String source;
	public String label;
	/**
	 * imgs is a single String, not a list, so several images must be encoded within that one
	 * value.
	 */
	public String imgs;
	public String cover_image;
	public String create_time;
	public String cpp_detail_name;
	public String u_name;
	public String u_nick;
	public String u_head;
	public String content;
	public int click_count;
	public int comment_count;
	public int zan_count;
	public int jubao_count;
	public int shoucang_count;
	public int answer_count;
	public int answer_total;
	public int invite_answer_flag;
}
