/*
 * Runs once the delete confirmation is accepted. It shows the activity's loading state, then posts
 * the id (as cid) and bid of the comment at the captured position, and DeleteCallback handles the
 * reply.
 */
package com.eltetix.business.recommend.community;

import com.eltetix.dialog.DeleteConfirmDialog;
import com.eltetix.entity.CommentListBeen;
import com.lzy.okgo.model.HttpParams;

class DeleteCommentAction implements DeleteConfirmDialog.OnDeleteConfirmListener {
	final CommentListActivity activity;
	final int position;

	DeleteCommentAction(CommentListActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		activity.showLoading();
		HttpParams paramsd = new HttpParams();
		// The position is read only now, so the activity's comment list must still hold that
		// comment at the same index.
		paramsd.put("cid", activity.comments.get(position).id);
		paramsd.put("bid", activity.comments.get(position).bid);
		com.lzy.okgo.OkGo.post("http://www.carforum.example/app/jiaoliutaolun/delComment.x")
		        .params(paramsd)
		        .execute(new DeleteCallback(this));
	}
}
