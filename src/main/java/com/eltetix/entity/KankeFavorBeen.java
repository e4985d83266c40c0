/*
 * Public-field entry listed by FavorBeen; uid and status are ints.
 */
package com.eltetix.entity;

public class KankeFavorBeen {
    public String follow_info;
    public int status;
    public String u_head;
    public String u_nick;
    public int uid;
}
