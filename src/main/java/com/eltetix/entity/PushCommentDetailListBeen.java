/*
 * Public-field record: content, an int id, u_name and r_u_name.
 */
package com.eltetix.entity;

public class PushCommentDetailListBeen {
    public String content;
    public int id;
    public String r_u_name;
    public String u_name;
}
