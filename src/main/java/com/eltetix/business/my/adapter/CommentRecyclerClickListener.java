/*
 * Turns a tap on a comment row into a launch of the comment detail screen. The adapter creates one
 * listener per row, passing itself and the row's position. On click the listener reads the comment
 * at that position from the adapter's comments list and starts the activity with the adapter's
 * context, putting extras taken from that comment on the Intent. The list is read at click time,
 * not at construction, so the entry used is whatever sits at that position when the row is tapped.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.my.PushCommentDetailActivity;
import com.eltetix.entity.CommentListBean;

/**
 * Handles taps on the top part of a comment row. It always opens PushCommentDetailActivity with
 * bid as "id", rid as "cid" and isPush set to true.
 */
class CommentRecyclerClickListener implements View.OnClickListener {
	/**
	 * Shared with the adapter: its context starts the activity, and its comments list supplies
	 * bid, rid and type.
	 */
	final CommentRecyclerAdapter adapter;
	/**
	 * Fixed when the listener is built. If the list shrinks below this index before a tap,
	 * get(position) throws IndexOutOfBoundsException.
	 */
	final int position;

	CommentRecyclerClickListener(CommentRecyclerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The "type" extra depends on the comment type: 0 sends 1, 1 sends 0, 2 sends 4, 3 sends
		// 2, 4 sends 3. Types 5 to 9 repeat this pattern, so for example 7 sends 4. A type outside
		// 0 to 9 makes the tap do nothing.
		switch (adapter.comments.get(position).type) {
		// Each case builds the same four extras and differs only in the type value. Types 0 and 5
		// both send 1, so a change to one case needs the matching change five cases away.
		case 0:
			Intent intent0 = new Intent(adapter.context,
					PushCommentDetailActivity.class);
			intent0.putExtra("id", adapter.comments.get(position).bid);
			intent0.putExtra("cid", adapter.comments.get(position).rid);
			intent0.putExtra("type", 1);
			intent0.putExtra("isPush", true);
			// Each case ends with break, so exactly one activity starts per tap. Without a break,
			// control would fall through and start a second screen with the next case's type.
			adapter.context.startActivity(intent0);
			break;
		case 1:
			Intent intent1 = new Intent(adapter.context,
					PushCommentDetailActivity.class);
			intent1.putExtra("id", adapter.comments.get(position).bid);
			intent1.putExtra("cid", adapter.comments.get(position).rid);
			intent1.putExtra("type", 0);
			intent1.putExtra("isPush", true);
			adapter.context.startActivity(intent1);
			break;
		case 2:
			Intent intent2 = new Intent(adapter.context,
					PushCommentDetailActivity.class);
			intent2.putExtra("id", adapter.comments.get(position).bid);
			intent2.putExtra("cid", adapter.comments.get(position).rid);
			intent2.putExtra("type", 4);
			intent2.putExtra("isPush", true);
			adapter.context.startActivity(intent2);
			break;
		case 3:
			Intent intent3 = new Intent(adapter.context,
					PushCommentDetailActivity.class);
			intent3.putExtra("id", adapter.comments.get(position).bid);
			intent3.putExtra("cid", adapter.comments.get(position).rid);
			intent3.putExtra("type", 2);
			intent3.putExtra("isPush", true);
			adapter.context.startActivity(intent3);
			break;
		case 4:
			Intent intent4 = new Intent(adapter.context,
					PushCommentDetailActivity.class);
			intent4.putExtra("id", adapter.comments.get(position).bid);
			intent4.putExtra("cid", adapter.comments.get(position).rid);
			intent4.putExtra("type", 3);
			intent4.putExtra("isPush", true);
			adapter.context.startActivity(intent4);
			break;
		case 5:
			Intent intent5 = new Intent(adapter.context,
					PushCommentDetailActivity.class);
			intent5.putExtra("id", adapter.comments.get(position).bid);
			intent5.putExtra("cid", adapter.comments.get(position).rid);
			intent5.putExtra("type", 1);
			intent5.putExtra("isPush", true);
			adapter.context.startActivity(intent5);
			break;
		case 6:
			Intent intent6 = new Intent(adapter.context,
					PushCommentDetailActivity.class);
			intent6.putExtra("id", adapter.comments.get(position).bid);
			intent6.putExtra("cid", adapter.comments.get(position).rid);
			intent6.putExtra("type", 0);
			intent6.putExtra("isPush", true);
			adapter.context.startActivity(intent6);
			break;
		case 7:
			Intent intent7 = new Intent(adapter.context,
					PushCommentDetailActivity.class);
			intent7.putExtra("id", adapter.comments.get(position).bid);
			intent7.putExtra("cid", adapter.comments.get(position).rid);
			intent7.putExtra("type", 4);
			intent7.putExtra("isPush", true);
			adapter.context.startActivity(intent7);
			break;
		case 8:
			Intent intent8 = new Intent(adapter.context,
					PushCommentDetailActivity.class);
			intent8.putExtra("id", adapter.comments.get(position).bid);
			intent8.putExtra("cid", adapter.comments.get(position).rid);
			intent8.putExtra("type", 2);
			intent8.putExtra("isPush", true);
			adapter.context.startActivity(intent8);
			break;
		case 9:
			Intent intent9 = new Intent(adapter.context,
					PushCommentDetailActivity.class);
			intent9.putExtra("id", adapter.comments.get(position).bid);
			intent9.putExtra("cid", adapter.comments.get(position).rid);
			intent9.putExtra("type", 3);
			intent9.putExtra("isPush", true);
			adapter.context.startActivity(intent9);
			break;
		}

	}
}
