/*
 * Opens the personal details screen for a comment's author: on click it builds an intent from the
 * adapter's context with the comment's uid and a type of 5, then starts that screen.
 */
package com.eltetix.business.recommend.community;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.my.PersonalDetailsActivity2;
import com.eltetix.entity.CommentListBeen;

class AuthorAvatarClickListener implements View.OnClickListener {
	final CommentListAdapter owner;
	final CommentListBeen comment;

	AuthorAvatarClickListener(CommentListAdapter owner, CommentListBeen comment) {
		this.owner = owner;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, PersonalDetailsActivity2.class);
		intent.putExtra("uid", comment.uid);
		intent.putExtra("type", 5);
		owner.context.startActivity(intent);
	}
}
