/*
 * Opens KankeAssessDetailActivity for one appraisal when its row is tapped. It passes the bean's
 * id as a String under the key "id" and starts the activity from the adapter's context.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.kanke.KankeAssessDetailActivity;
import com.eltetix.entity.AppraisalBean;

class AppraisalClickListener implements View.OnClickListener {
	final AppraisalAdapter adapter;
	final AppraisalBean appraisal;

	AppraisalClickListener(AppraisalAdapter adapter, AppraisalBean appraisal) {
		this.adapter = adapter;
		this.appraisal = appraisal;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				KankeAssessDetailActivity.class);
		intent.putExtra("id", appraisal.id + "");
		adapter.context.startActivity(intent);
	}
}
