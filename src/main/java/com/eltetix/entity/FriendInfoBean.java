/*
 * Public-field record; aid, bid, kk_uid and type are ints that default to zero.
 */
package com.eltetix.entity;

public class FriendInfoBean {
    public int aid;
    public int bid;
    public String create_time;
    public String head;
    public int kk_uid;
    public String nick;
    public String title;
    public int type;
}
