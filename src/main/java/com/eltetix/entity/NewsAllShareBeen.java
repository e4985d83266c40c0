/*
 * Public-field record; favoriteId and zanUserId are ints defaulting to zero, while zan_count and
 * comment_count are strings.
 */
package com.eltetix.entity;

public class NewsAllShareBeen {
    public String comment_count;
    public String content;
    public String cover_image;
    public String digest;
    public int favoriteId;
    public String shareUrl;
    public String title;
    public int zanUserId;
    public String zan_count;
}
