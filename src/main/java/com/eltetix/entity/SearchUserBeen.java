/*
 * Public-field holder for one user found by search, with follow info.
 */
package com.eltetix.entity;

public class SearchUserBeen {
    public int fansId;
    public String follow_info;
    public String head;
    public String nick;
    public int uid;
}
