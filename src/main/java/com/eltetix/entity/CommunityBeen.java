/*
 * Record whose counts are strings, holding one nested Answer.
 */
package com.eltetix.entity;

public class CommunityBeen {
	public int id;
	public String title;
	public String chexi_tag;
	public String answer_count;
	public String comment_count;
	public String shoucang_count;
	public Answer answer;

	/**
	 * Nested record; uid and the two flags are ints, while id and bid are strings.
	 */
	public static class Answer {
		public String id;
		public String bid;
		public int uid;
		public String u_head;
		public String u_nick;
		public String answer_total;
		public String content;
		public int invite_answer_flag;
		public int hot_flag;
	}
}
