/*
 * Public-field record that MainRecommendBeen lists as userList; its ints default to zero.
 */
package com.eltetix.entity;

public class RecommendUsersBeen {
    public int current_stage;
    public int fansId;
    public String head;
    public String latest_state;
    public String nick;
    public int type;
    public int uid;
}
