/*
 * Public-field holder for one search result, with counts kept as strings, media and author fields,
 * an int type, and its comments as SearchCommentBeen entries.
 */
package com.eltetix.entity;

import java.util.List;

public class SearchBeen {
    public String click_count;
    public String collect_count;
    public List<SearchCommentBeen> commentList;
    public String comment_count;
    public String cover_image;
    public String create_time;
    public String head;
    public String id;
    public String imgs;
    public String label;
    public String name;
    public String q_answer_count;
    public String source;
    public String title;
    public int type;
    public String u_name;
    public String zan_count;
}
