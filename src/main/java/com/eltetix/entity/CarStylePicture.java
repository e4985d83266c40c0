/*
 * Serializable desc and url pair with plain accessors; the fixed serialVersionUID keeps stored
 * copies readable after compatible changes.
 */
package com.eltetix.entity;

import java.io.Serializable;

public class CarStylePicture implements Serializable {
	private static final long serialVersionUID = 1L;

	private String desc;
	private String url;

	public String getDesc() {
		return desc;
	}

	public String getUrl() {
		return url;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
