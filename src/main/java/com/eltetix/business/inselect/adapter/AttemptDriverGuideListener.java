/*
 * Click handler for the cover-flow card at position 1: it logs the IN_see event through
 * StatService, then opens AttemptDriverCarActivity using the adapter's context.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.eltetix.business.inselect.AttemptDriverCarActivity;

class AttemptDriverGuideListener implements View.OnClickListener {
	final CoverFlowViewAdapter adapter;

	AttemptDriverGuideListener(CoverFlowViewAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The event is logged first, so the tap is counted before the app leaves this screen.
		StatService.onEvent(adapter.context, "IN_see", "点击试驾新手指引");
		adapter.context.startActivity(new Intent(adapter.context,AttemptDriverCarActivity.class));
	}
}
