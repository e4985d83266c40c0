/*
 * Serializable record with a fixed serialVersionUID and a check flag that starts false.
 */
package com.eltetix.entity;

import java.io.Serializable;

public class FlagBeen implements Serializable {
	private static final long serialVersionUID = 1L;

	public int id;
	public String name;
	public int type;
	public boolean check;
}
