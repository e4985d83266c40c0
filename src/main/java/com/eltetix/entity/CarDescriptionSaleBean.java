/*
 * Serializable twin of CarDescriptionSale with the same fields and accessors, declared in a
 * different order. reserveCount and consultantList are public fields without getters or setters;
 * consultantList starts null, so callers must set it before iterating over it.
 */
package com.eltetix.entity;

import java.io.Serializable;
import java.util.List;

public class CarDescriptionSaleBean implements Serializable {
	/**
	 * Both this class and CarDescriptionSale use 1L, but the stream also records the class name,
	 * so neither reads the other's data.
	 */
	private static final long serialVersionUID = 1L;

	private int bian_su_xiang;
	private int car_detail_id;
	private int cityMinOffer;//城市最小报价
	private int cpp_detail_id;
	private int dang_shu;
	private int id;
	private double jia_ge;
	private int merchants_max;
	private int merchants_min;
	private int nian_xian;
	private double pai_liang;
	private String pinpai_desc;
	public int reserveCount;
	/**
	 * 咨询顾问列表
	 */
	public List<AdviserBaoJia> consultantList;

	/**
	 * Declared after the public fields here, but otherwise the same as the matching fields in
	 * CarDescriptionSale.
	 */
	private int yi_che_wang_id;
	private int zui_da_ma_li;


	public int getBian_su_xiang() {
		return bian_su_xiang;
	}
	
	public int getCar_detail_id() {
		return car_detail_id;
	}
	
	public int getCityMinOffer() {
		return cityMinOffer;
	}
	
	public int getCpp_detail_id() {
		return cpp_detail_id;
	}
	
	public int getDang_shu() {
		return dang_shu;
	}
	
	public int getId() {
		return id;
	}
	
	public double getJia_ge() {
		return jia_ge;
	}

	public int getMerchants_max() {
		return merchants_max;
	}
	
	public int getMerchants_min() {
		return merchants_min;
	}

	/**
	 * Returns a boxed copy of the int field, so the result is never null.
	 */
	public Integer getNian_xian() {
		return nian_xian;
	}
	
	public double getPai_liang() {
		return pai_liang;
	}
	
	public String getPinpai_desc() {
		return pinpai_desc;
	}

	
	public int getYi_che_wang_id() {
		return yi_che_wang_id;
	}
	
	public int getZui_da_ma_li() {
		return zui_da_ma_li;
	}
	
	public void setBian_su_xiang(int bian_su_xiang) {
		this.bian_su_xiang = bian_su_xiang;
	}
	
	public void setCar_detail_id(int car_detail_id) {
		this.car_detail_id = car_detail_id;
	}
	
	public void setCityMinOffer(int cityMinOffer) {
		this.cityMinOffer=cityMinOffer;
	}
	
	public void setCpp_detail_id(int cpp_detail_id) {
		this.cpp_detail_id = cpp_detail_id;
	}
	
	/**
	 * Unboxes its Integer argument; a null one throws NullPointerException before the field
	 * changes.
	 */
	public void setDang_shu(Integer dangShu) {
		dang_shu = dangShu;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public void setJia_ge(double jia_ge) {
		this.jia_ge = jia_ge;
	}
	
	public void setMerchants_max(int merchants_max) {
		this.merchants_max = merchants_max;
	}
	
	public void setMerchants_min(int merchants_min) {
		this.merchants_min = merchants_min;
	}

	/**
	 * Like setDang_shu, it needs a non-null argument.
	 */
	public void setNian_xian(Integer nianXian) {
		nian_xian = nianXian;
	}
	
	public void setPai_liang(double pai_liang) {
		this.pai_liang = pai_liang;
	}
	
	public void setPinpai_desc(String pinpai_desc) {
		this.pinpai_desc = pinpai_desc;
	}

	
	public void setYi_che_wang_id(int yi_che_wang_id) {
		this.yi_che_wang_id = yi_che_wang_id;
	}
	
	public void setZui_da_ma_li(int zui_da_ma_li) {
		this.zui_da_ma_li = zui_da_ma_li;
	}
}
