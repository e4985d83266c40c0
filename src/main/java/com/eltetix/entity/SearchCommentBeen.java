/*
 * Public-field holder for one comment nested in a SearchBeen result.
 */
package com.eltetix.entity;

public class SearchCommentBeen {
    public int answered_count;
    public int bid;
    public int c_id;
    public int comment_type;
    public String content;
    public String u_head;
    public String u_nick;
}
