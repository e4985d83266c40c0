/*
 * Long-press handler that asks ContrastActivity to show its confirmation dialog for the pressed
 * row position.
 */
package com.eltetix.business.inselect;

import android.view.View;
import android.widget.AdapterView;

class ContrastItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final ContrastActivity activity;

	ContrastItemLongClickListener(ContrastActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, final View view,
			final int position, long id) {
		activity.showConfirmDialog(position);
		// Returning false marks the long press as not consumed, so the list can still deliver an
		// item click when the finger lifts.
		return false;
	}
}
