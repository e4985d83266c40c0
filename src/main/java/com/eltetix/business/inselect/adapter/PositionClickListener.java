/*
 * Holds the row position fixed at creation and passes it to RecyclerCarAdapter's listener when the
 * row is clicked.
 */
package com.eltetix.business.inselect.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
	final RecyclerCarAdapter adapter;
	final int position;

	PositionClickListener(RecyclerCarAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onItemClick(position);
	}
}
