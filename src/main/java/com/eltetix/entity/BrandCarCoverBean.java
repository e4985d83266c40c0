/*
 * Car cover entry with private fields behind plain getters and setters that add no checks or
 * conversion.
 */
package com.eltetix.entity;

public class BrandCarCoverBean {
	/**
	 * Boxed Integer, like alias_id, so an unset value stays null; unboxing it into an int then
	 * throws NullPointerException.
	 */
	private Integer id;
	private Integer alias_id;
	private String name;
	private String alias_name;
	/**
	 * The price is held as text, so any numeric use must parse it first.
	 */
	private String dealer_price;
	private String picture;

	public Integer getId() {
		return id;
	}

	public Integer getAlias_id() {
		return alias_id;
	}

	public String getName() {
		return name;
	}

	public String getAlias_name() {
		return alias_name;
	}

	public String getDealer_price() {
		return dealer_price;
	}

	public String getPicture() {
		return picture;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setAlias_id(Integer alias_id) {
		this.alias_id = alias_id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAlias_name(String alias_name) {
		this.alias_name = alias_name;
	}

	public void setDealer_price(String dealer_price) {
		this.dealer_price = dealer_price;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}
}
