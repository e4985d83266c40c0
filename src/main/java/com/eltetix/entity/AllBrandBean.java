/*
 * Brand entry whose private fields sit behind plain getters and setters that add no checks;
 * BrandListResponse.BrandGroup holds lists of these, and unset fields read as null.
 */
package com.eltetix.entity;

public class AllBrandBean {
	private String id;
	private String name;
	private String letter;
	private String image;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getLetter() {
		return letter;
	}

	public String getImage() {
		return image;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
