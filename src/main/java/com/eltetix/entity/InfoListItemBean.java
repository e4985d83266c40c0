/*
 * Public-field record; click_count is an int here, unlike NewsAllBeen, where it is text.
 */
package com.eltetix.entity;

public class InfoListItemBean {
    public int click_count;
    public String cover_image;
    public String create_time;
    public String id;
    public String imgs;
    public String label;
    public String source;
    public String title;
}
