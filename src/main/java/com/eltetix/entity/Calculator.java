/*
 * Serializable record; the fixed serialVersionUID keeps stored forms readable after compatible
 * edits.
 */
package com.eltetix.entity;

import java.io.Serializable;

public class Calculator implements Serializable {
	private static final long serialVersionUID = 1L;

	public String name;
	public String type;
	public boolean check;
}
