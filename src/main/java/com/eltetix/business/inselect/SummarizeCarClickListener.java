/*
 * Turns a tap in the same-level car list of SummarizeFragment into a detail screen for that car,
 * keyed by the tapped car's id.
 */
package com.eltetix.business.inselect;

import android.content.Intent;

import com.eltetix.business.inselect.adapter.RecyclerCarAdapter;
import com.eltetix.entity.CarsSummarizeBean;

// 点击同级车型打开车型详情页面并关闭当前页面
class SummarizeCarClickListener implements RecyclerCarAdapter.OnItemClickListener {
	final SummarizeFragment fragment;
	final CarsSummarizeBean summary;

	SummarizeCarClickListener(SummarizeFragment fragment, CarsSummarizeBean summary) {
		this.fragment = fragment;
		this.summary = summary;
	}

	@Override
	public void onItemClick(int position) {
		Intent intent = new Intent(fragment.getActivity(), CarsInformationsActivity.class);
		// The position indexes summary.sameLevelCarList, so that list must line up with the
		// adapter's items; the id travels under the key cppDetailId.
		intent.putExtra("cppDetailId", summary.sameLevelCarList.get(position).id);
		fragment.startActivity(intent);
		// finish() runs after startActivity, so pressing back from the detail screen does not
		// return to this host activity.
		fragment.getActivity().finish();
	}
}
