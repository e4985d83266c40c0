/*
 * Public-field record in which every field, counts included, is a String that stays null when
 * unset.
 */
package com.eltetix.entity;

public class NewsKankeBeen {
    public String click_count;
    public String comment_count;
    public String cover_image;
    public String create_time;
    public String id;
    public String nick;
    public String title;
    public String u_head;
}
