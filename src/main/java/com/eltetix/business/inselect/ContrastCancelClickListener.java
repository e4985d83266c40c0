/*
 * Click handler that cancels the confirmDialog held by ContrastActivity, keeping only a reference
 * to that activity.
 */
package com.eltetix.business.inselect;

import android.view.View;

class ContrastCancelClickListener implements View.OnClickListener {
	final ContrastActivity activity;

	ContrastCancelClickListener(ContrastActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.cancel();
	}
}
