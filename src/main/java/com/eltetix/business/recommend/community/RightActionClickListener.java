/*
 * Forwards a click to the adapter's action listener as onDeleteClick, with the row position
 * captured at construction.
 */
package com.eltetix.business.recommend.community;

import android.view.View;

class RightActionClickListener implements View.OnClickListener {
	final CommentListAdapter owner;
	final int position;

	RightActionClickListener(CommentListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.actionListener.onDeleteClick(position);
	}
}
