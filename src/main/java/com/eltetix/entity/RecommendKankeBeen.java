/*
 * Public-field record; source is an int while the counts and id are strings.
 */
package com.eltetix.entity;

public class RecommendKankeBeen {
    public String commentContent;
    public String comment_count;
    public String cover_image;
    public String id;
    public int source;
    public String title;
    public String zan_count;
}
