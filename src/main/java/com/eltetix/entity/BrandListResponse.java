/*
 * Holds brand groups in pinpai, each group wrapping a list of AllBrandBean, plus a flat hot list
 * of HotBrandBean.
 */
package com.eltetix.entity;

import java.util.List;

public class BrandListResponse {
	public List<BrandGroup> pinpai;
	public List<HotBrandBean> hot;

	public static class BrandGroup {
		private List<AllBrandBean> value;

		public List<AllBrandBean> getValue() {
			return value;
		}

		public void setValue(List<AllBrandBean> value) {
			this.value = value;
		}
	}
}
