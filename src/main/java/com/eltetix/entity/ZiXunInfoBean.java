/*
 * Public-field holder with only an id and a title.
 */
package com.eltetix.entity;

public class ZiXunInfoBean {
    public String id;
    public String title;
}
