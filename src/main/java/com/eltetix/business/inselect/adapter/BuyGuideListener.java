/*
 * Click handler for the cover-flow card at position 3: it logs the IN_pick event through
 * StatService, then starts BuyCarsActivity using the adapter's context.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.eltetix.business.inselect.BuyCarsActivity;

class BuyGuideListener implements View.OnClickListener {
	final CoverFlowViewAdapter adapter;

	BuyGuideListener(CoverFlowViewAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		StatService.onEvent(adapter.context, "IN_pick", "点击提车新手指引");
		// adapter.context starts the screen with no FLAG_ACTIVITY_NEW_TASK, so it is expected to
		// be an Activity.
		adapter.context.startActivity(new Intent(adapter.context,BuyCarsActivity.class));
	}
}
