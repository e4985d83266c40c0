/*
 * Same fields as VideoInfoBean, except that click_count is kept as a string.
 */
package com.eltetix.entity;

public class VideoListBeen {
    public String click_count;
    public String cover_image;
    public String create_time;
    public String id;
    public String label;
    public String source;
    public String title;
}
