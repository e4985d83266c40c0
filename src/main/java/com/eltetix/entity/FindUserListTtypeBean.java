/*
 * Wraps only a recommendList of FindUserListBean, the same list type FindUserBean carries.
 */
package com.eltetix.entity;

import java.util.List;

public class FindUserListTtypeBean {
	public List<FindUserListBean> recommendList;
}
