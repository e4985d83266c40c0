/*
 * Public-field record; status and focus_uid default to zero when unset.
 */
package com.eltetix.entity;

public class AttentionBean {
	public int focus_uid;
	public String focus_head;
	public String focus_name;
	public String follow_info;
	public int status;
}
