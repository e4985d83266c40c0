/*
 * Groups the nested Location, CarModel and JiaGe records with a SameLevelCarListBean list; the two
 * sale lists nest NianXianAndPaiLiangBean entries inside lists of lists.
 */
package com.eltetix.entity;

import java.util.List;

public class CarsSummarizeBean {
	public String favoritId;
	public Location location;
	public CarModel carmodel;
	public JiaGe jiage;
	public List<SameLevelCarListBean> sameLevelCarList;
	public List<List<NianXianAndPaiLiangBean>> saleNianXianList;
	public List<List<NianXianAndPaiLiangBean>> salePaiLiangList;

	public static class Location {
		public String thirdId;
		public String thirdName;
		public String level;
		public String dealer_price;
		public String picture;
	}

	public static class CarModel {
		public String bsx_min;
		public String bsx_max;
		public String youhao_min;
		public String youhao_max;
		public String baoxiu;
		public String pai_liang;
	}

	/**
	 * min and max are strings, so any range comparison needs them parsed first.
	 */
	public static class JiaGe {
		public String min;
		public String max;
	}
}
