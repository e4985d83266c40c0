/*
 * Click handler for the cover-flow card at position 2: it logs the IN_book event through
 * StatService and starts ReserveCarsActivity using the adapter's context.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.eltetix.business.inselect.ReserveCarsActivity;

class ReserveGuideListener implements View.OnClickListener {
	final CoverFlowViewAdapter adapter;

	ReserveGuideListener(CoverFlowViewAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The analytics call comes first, so the tap is recorded before navigation.
		StatService.onEvent(adapter.context, "IN_book", "点击定车新手指引");
		adapter.context.startActivity(new Intent(adapter.context,ReserveCarsActivity.class));
	}
}
