/*
 * Five string fields; comment_count is held as text here.
 */
package com.eltetix.entity;

public class KankeShareBeen {
    public String comment_count;
    public String cover_image;
    public String digest;
    public String shareUrl;
    public String title;
}
