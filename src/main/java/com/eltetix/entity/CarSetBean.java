/*
 * Three private fields behind plain accessors; getV and setV pass the array reference through
 * uncopied, so edits to it show in both places.
 */
package com.eltetix.entity;

public class CarSetBean {
	private String prefix;
	private String k;
	private String[] v;

	public String getPrefix() {
		return prefix;
	}

	public String getK() {
		return k;
	}

	public String[] getV() {
		return v;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public void setK(String k) {
		this.k = k;
	}

	public void setV(String[] v) {
		this.v = v;
	}
}
