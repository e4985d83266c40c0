/*
 * Public-field record of int bid, id, r_id and uid plus two content strings.
 */
package com.eltetix.entity;

public class RemindStr1Bean {
    public int bid;
    public String content;
    public int id;
    public String r_content;
    public int r_id;
    public int uid;
}
