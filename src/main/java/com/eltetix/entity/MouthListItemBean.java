/*
 * Public-field record; count is an int, type a string.
 */
package com.eltetix.entity;

public class MouthListItemBean {
    public int count;
    public String id;
    public String name;
    public String type;
}
