/*
 * Two private string fields exposed through plain getters and setters that add no checks; both
 * read as null until set.
 */
package com.eltetix.entity;

public class AllCity {
	private String region_name;
	private String city_spell;

	public String getRegion_name() {
		return region_name;
	}

	public String getCity_spell() {
		return city_spell;
	}

	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}

	public void setCity_spell(String city_spell) {
		this.city_spell = city_spell;
	}
}
