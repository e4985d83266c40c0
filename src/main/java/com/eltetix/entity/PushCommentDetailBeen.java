/*
 * Record with int bid, id, pid and uid, text fields, and a commentList of
 * PushCommentDetailListBeen entries.
 */
package com.eltetix.entity;

import java.util.List;

public class PushCommentDetailBeen {
    public int bid;
    public List<PushCommentDetailListBeen> commentList;
    public String content;
    public String cover_image;
    public String create_time;
    public int id;
    public int pid;
    public String title;
    public String u_head;
    public String u_nick;
    public int uid;
}
