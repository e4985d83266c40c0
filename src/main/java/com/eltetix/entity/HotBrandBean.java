/*
 * Private id, image and name behind plain getters and setters, listed by BrandListResponse.hot;
 * unset fields read as null.
 */
package com.eltetix.entity;

public class HotBrandBean {
	private String id;
	private String image;
	private String name;


	public String getId() {
		return id;
	}
	
	public String getImage() {
		return image;
	}
	
	public String getName() {
		return name;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setImage(String image) {
		this.image = image;
	}
	
	public void setName(String name) {
		this.name = name;
	}
}
