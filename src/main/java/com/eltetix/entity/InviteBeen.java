/*
 * Public-field record; status, type and uid default to zero when unset.
 */
package com.eltetix.entity;

public class InviteBeen {
    public String head;
    public String nick;
    public String signature;
    public int status;
    public int type;
    public int uid;
}
