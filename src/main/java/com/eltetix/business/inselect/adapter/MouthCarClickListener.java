/*
 * Opens NewSortListActivity when a car name is clicked, passing the trimmed cpp_detail_name as the
 * "content" extra and starting the activity from the owning adapter's context.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.news.NewSortListActivity;
import com.eltetix.entity.CarMouthListBean;

class MouthCarClickListener implements View.OnClickListener {
	final CarMouthListBean bean;

	final CarMouthListAdapter adapter;

	MouthCarClickListener(CarMouthListAdapter listAdapter,
			CarMouthListBean carMouthListBean) {
		adapter = listAdapter;
		bean = carMouthListBean;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, NewSortListActivity.class);
		// Trimming drops surrounding spaces; the "#" shown before the name in the row is
		// display-only and is not part of this value.
		intent.putExtra("content", bean.cpp_detail_name.trim());
		adapter.context.startActivity(intent);
	}
}
