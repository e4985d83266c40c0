/*
 * Record with text fields plus a recommendList of FindUserListBean; isFocus and isOpenList are
 * ints, not booleans, and default to zero.
 */
package com.eltetix.entity;

import java.util.List;

public class FindUserBean {
	public int type;
	public String aid;
	public String uid;
	public int kk_uid;
	public String nick;
	public String head;
	public String title;
	public String cover_image;
	public String create_time;
	public String click_count;
	public int isFocus;
	public int isOpenList;
	public List<FindUserListBean> recommendList;
}
