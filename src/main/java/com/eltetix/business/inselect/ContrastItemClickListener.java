/*
 * Item click handler for a list in ContrastActivity that flips the check box inside the tapped
 * row, so a tap anywhere on the row toggles its selection.
 */
package com.eltetix.business.inselect;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.eltetix.R;

class ContrastItemClickListener implements AdapterView.OnItemClickListener {
	final ContrastActivity activity;

	ContrastItemClickListener(ContrastActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row layout must contain pk_check; the check box is looked up on each tap rather than
		// cached.
		CheckBox checkBox = (CheckBox) view
				.findViewById(R.id.pk_check);
		if (checkBox.isChecked()) {
			checkBox.setChecked(false);
		} else {
			checkBox.setChecked(true);
		}
	}
}
