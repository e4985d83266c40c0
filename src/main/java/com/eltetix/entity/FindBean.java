/*
 * Broad record pairing a type int with text fields, counts held as strings, and three nested lists
 * of SearchCommentBeen, RecommendCarBeen and FindUserBean.
 */
package com.eltetix.entity;

import java.util.List;

public class FindBean {
	public int type;
	public String id;
	public String c_id;
	public String title;
	public String source;
	public String label;
	public String imgs;
	public String cover_image;
	public String create_time;
	public String click_count;
	public String comment_count;
	public String collect_count;
	public String q_answer_count;
	public String u_name;
	public String u_head;
	/**
	 * name and head sit beside u_name and u_head as separate fields.
	 */
	public String name;
	public String head;
	public List<SearchCommentBeen> commentList;
	public List<RecommendCarBeen> list;
	public List<FindUserBean> kkList;
}
