/*
 * Forwards a click to the adapter's action listener as onItemClick, with the row position captured
 * at construction.
 */
package com.eltetix.business.recommend.community;

import android.view.View;

class MiddleActionClickListener implements View.OnClickListener {
	final CommentListAdapter owner;
	final int position;

	MiddleActionClickListener(CommentListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.actionListener.onItemClick(position);
	}
}
