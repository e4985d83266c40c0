/*
 * Public-field entry used in the lists of FindUserBean and FindUserListTtypeBean.
 */
package com.eltetix.entity;

public class FindUserListBean {
	public int id;
	public int kk_uid;
	public String nick;
	public String head;
	public String latest_state;
	public int fansId;
}
