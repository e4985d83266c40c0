/*
 * Public-field record with an isCheck boolean that starts false.
 */
package com.eltetix.entity;

public class AllColorBean {
	public String id;
	public String name;
	public String value;
	public boolean isCheck;
}
