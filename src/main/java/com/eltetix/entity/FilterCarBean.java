/*
 * Four public String fields, id, alias_name, dealer_price and picture, with no logic.
 */
package com.eltetix.entity;

public class FilterCarBean {
	public String id;
	public String alias_name;
	public String dealer_price;
	public String picture;
}
