/*
 * Serializable data holder for one car entry: three id and name pairs (first, second, third), a
 * price string, image fields, counts and several Double scores, each behind a plain getter and
 * setter with no checks. All fields but zong_he_score are boxed types, so any value not set stays
 * null, and a caller that unboxes it, for example int n = getLevel(), throws NullPointerException.
 * zong_he_score is a public primitive float with no accessors; it defaults to 0 and is read and
 * written directly.
 */
package com.eltetix.entity;

import java.io.Serializable;

public class CarDescriptionLocation implements Serializable {
	/**
	 * Fixed so serialized instances stay readable after compatible field changes such as adding a
	 * field; removing or retyping a field can still break reading older data.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every score field is a Double that stays null until its setter is called, and null is
	 * distinct from 0.0.
	 */
	private Double cao_kong_score;
	private String dealer_price;
	private Double dong_li_score;
	/**
	 * The three id fields are Integer, so an unset id is null rather than 0.
	 */
	private Integer firstId;
	private String firstName;
	private Integer image_total;
	private Double kong_jian_score;
	private Integer level;
	private String logo_logo_image;
	private Double nei_shi_score;
	private Double pei_zhi_score;
	private String picture;
	private Integer review_count;
	private Integer secondId;
	private String secondName;
	private Double shu_shi_du_score;
	private Integer thirdId;
	private String thirdName;
	private Double wai_guan_score;
	private Double xing_jia_bi_score;
	private Integer ycppdid;
	private Integer yi_che_pin_pai_id;
	/**
	 * Public and primitive: it has no getter or setter, cannot be null, and holds 0.0f until
	 * assigned directly.
	 */
	public float zong_he_score;


	/**
	 * Getters return the stored reference as is, so an unset field comes back null.
	 */
	public Double getCao_kong_score() {
		return cao_kong_score;
	}
	
	public String getDealer_price() {
		return dealer_price;
	}
	
	public Double getDong_li_score() {
		return dong_li_score;
	}
	
	public Integer getFirstId() {
		return firstId;
	}
	
	public String getFirstName() {
		return firstName;
	}
	
	public Integer getImage_total() {
		return image_total;
	}
	
	public Double getKong_jian_score() {
		return kong_jian_score;
	}
	
	public Integer getLevel() {
		return level;
	}
	
	public String getLogo_logo_image() {
		return logo_logo_image;
	}
	
	public Double getNei_shi_score() {
		return nei_shi_score;
	}
	
	public Double getPei_zhi_score() {
		return pei_zhi_score;
	}
	
	public String getPicture() {
		return picture;
	}
	
	public Integer getReview_count() {
		return review_count;
	}
	
	public Integer getSecondId() {
		return secondId;
	}
	
	public String getSecondName() {
		return secondName;
	}
	
	public Double getShu_shi_du_score() {
		return shu_shi_du_score;
	}
	
	public Integer getThirdId() {
		return thirdId;
	}
	
	public String getThirdName() {
		return thirdName;
	}

	public Double getWai_guan_score() {
		return wai_guan_score;
	}
	
	public Double getXing_jia_bi_score() {
		return xing_jia_bi_score;
	}
	
	public Integer getYcppdid() {
		return ycppdid;
	}
	
	public Integer getYi_che_pin_pai_id() {
		return yi_che_pin_pai_id;
	}
	
	/**
	 * Setters store the argument unchanged; passing null clears the field again.
	 */
	public void setCao_kong_score(Double cao_kong_score) {
		this.cao_kong_score = cao_kong_score;
	}
	
	public void setDealer_price(String dealer_price) {
		this.dealer_price = dealer_price;
	}
	
	public void setDong_li_score(Double dong_li_score) {
		this.dong_li_score = dong_li_score;
	}
	
	public void setFirstId(Integer firstId) {
		this.firstId = firstId;
	}
	
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	
	public void setImage_total(Integer image_total) {
		this.image_total = image_total;
	}
	
	public void setKong_jian_score(Double kong_jian_score) {
		this.kong_jian_score = kong_jian_score;
	}
	
	public void setLevel(Integer level) {
		this.level = level;
	}
	
	public void setLogo_logo_image(String logo_logo_image) {
		this.logo_logo_image = logo_logo_image;
	}
	
	public void setNei_shi_score(Double nei_shi_score) {
		this.nei_shi_score = nei_shi_score;
	}
	
	public void setPei_zhi_score(Double pei_zhi_score) {
		this.pei_zhi_score = pei_zhi_score;
	}
	
	public void setPicture(String picture) {
		this.picture = picture;
	}
	
	public void setReview_count(Integer review_count) {
		this.review_count = review_count;
	}
	
	public void setSecondId(Integer secondId) {
		this.secondId = secondId;
	}
	
	public void setSecondName(String secondName) {
		this.secondName = secondName;
	}
	
	public void setShu_shi_du_score(Double shu_shi_du_score) {
		this.shu_shi_du_score = shu_shi_du_score;
	}
	
	public void setThirdId(Integer thirdId) {
		this.thirdId = thirdId;
	}
	
	public void setThirdName(String thirdName) {
		this.thirdName = thirdName;
	}
	
	public void setWai_guan_score(Double wai_guan_score) {
		this.wai_guan_score = wai_guan_score;
	}
	
	public void setXing_jia_bi_score(Double xing_jia_bi_score) {
		this.xing_jia_bi_score = xing_jia_bi_score;
	}
	
	public void setYcppdid(Integer ycppdid) {
		this.ycppdid = ycppdid;
	}
	
	public void setYi_che_pin_pai_id(Integer yi_che_pin_pai_id) {
		this.yi_che_pin_pai_id = yi_che_pin_pai_id;
	}
}
