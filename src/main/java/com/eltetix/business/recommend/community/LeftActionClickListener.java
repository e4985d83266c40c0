/*
 * Forwards a click to the adapter's action listener as onReplyCountClick, with the row position
 * captured at construction.
 */
package com.eltetix.business.recommend.community;

import android.view.View;

class LeftActionClickListener implements View.OnClickListener {
	final CommentListAdapter owner;
	final int position;

	LeftActionClickListener(CommentListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.actionListener.onReplyCountClick(position);
	}
}
