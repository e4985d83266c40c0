/*
 * Serializable public-field record that PersonalDetailsBean lists under cars.
 */
package com.eltetix.entity;

import java.io.Serializable;

public class CarsBean implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String alias_name;
	public String picture;
}
