/*
 * Passes a tap on a dealer row's call area to the adapter's callListener, along with the row
 * position captured when the row was bound.
 */
package com.eltetix.business.inselect.adapter;

import android.view.View;

class DealerCallClickListener implements View.OnClickListener {
	final int position;
	final DealerAdapter adapter;

	DealerCallClickListener(DealerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.callListener.onCallClick(position);
	}
}
