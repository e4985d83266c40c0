/*
 * Listed three times in QuestionDetailBeen; zan_count and comment_count are kept as strings.
 */
package com.eltetix.entity;

public class AnswerBeen {
	public int id;
	public String bid;
	public int flag;
	public String u_head;
	public String u_nick;
	public String content;
	public String create_time;
	public String zan_count;
	public String comment_count;
}
