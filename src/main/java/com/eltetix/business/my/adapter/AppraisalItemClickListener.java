/*
 * Opens KankeAssessDetailActivity for the appraisal at a fixed position, looking up the bean in
 * the AppraisalRecyclerAdapter's list only when tapped. The list must still hold an entry at that
 * index, and the id is sent as a String.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.kanke.KankeAssessDetailActivity;
import com.eltetix.entity.AppraisalBean;

class AppraisalItemClickListener implements View.OnClickListener {
	final AppraisalRecyclerAdapter adapter;
	final int position;

	AppraisalItemClickListener(AppraisalRecyclerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				KankeAssessDetailActivity.class);
		intent.putExtra("id", adapter.appraisals.get(position).id + "");
		adapter.context.startActivity(intent);
	}
}
