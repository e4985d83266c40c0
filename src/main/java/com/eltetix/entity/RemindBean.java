/*
 * Public-field record; str1 is a String and str2 an int.
 */
package com.eltetix.entity;

public class RemindBean {
    public String create_time;
    public String head;
    public String id;
    public String nick;
    public String read_time;
    public String str1;
    public int str2;
}
