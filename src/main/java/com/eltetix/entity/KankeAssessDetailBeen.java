/*
 * Public-field record mixing string counts with the int fields fansId, favoriteId, uid and
 * zanUserId, which default to zero.
 */
package com.eltetix.entity;

public class KankeAssessDetailBeen {
    public String comment_count;
    public String cover_image;
    public String digest;
    public int fansId;
    public int favoriteId;
    public String shareUrl;
    public String title;
    public int uid;
    public int zanUserId;
    public String zan_count;
}
