/*
 * Public-field record; unlike AnswerBeen, its counts here are ints defaulting to zero.
 */
package com.eltetix.entity;

public class AnswerShareBeen {
	public String title;
	public String digest;
	public String shareUrl;
	public int comment_count;
	public int zan_count;
	public int answer_count;
	public int zanUserId;
	public int favoriteId;
}
