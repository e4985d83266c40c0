/*
 * Holds AskListItemBean entries plus a LastBean and a serverTime string.
 */
package com.eltetix.entity;

import java.util.List;

public class AskListBean {
	public String serverTime;
	public LastBean last;
	public List<AskListItemBean> info;
}
