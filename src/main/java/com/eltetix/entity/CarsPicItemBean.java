/*
 * Public-field desc and url pair, like CarStylePicture but not Serializable.
 */
package com.eltetix.entity;

public class CarsPicItemBean {
	public String desc;
	public String url;
}
