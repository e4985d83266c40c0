/*
 * Serializable record with plain getters and setters; the fixed serialVersionUID keeps serialized
 * forms compatible after compatible edits.
 */
package com.eltetix.entity;

import java.io.Serializable;

public class CarPkModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Primitive int, so an unset carId reads as 0 rather than null.
	 */
	private int carId;
	private String name;
	private boolean isChecked;

	public int getCarId() {
		return carId;
	}

	public String getName() {
		return name;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setCarId(int carId) {
		this.carId = carId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
}
