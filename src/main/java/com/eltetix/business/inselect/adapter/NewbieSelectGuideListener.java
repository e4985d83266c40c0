/*
 * Click handler for the cover-flow card at position 0: it records the IN_choose event through
 * StatService and then opens SelectCarsActivity from the adapter's context.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.eltetix.business.inselect.SelectCarsActivity;

class NewbieSelectGuideListener implements View.OnClickListener {
	final CoverFlowViewAdapter adapter;

	NewbieSelectGuideListener(CoverFlowViewAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The event is logged before the new screen starts, so the tap is counted first.
		StatService.onEvent(adapter.context, "IN_choose", "点击选车新手指引");
		adapter.context.startActivity(new Intent(adapter.context,SelectCarsActivity.class));
	}
}
