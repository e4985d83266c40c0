/*
 * Handles the reply for the comment at a captured position in the activity's list. On success it
 * clears loading, shows a toast, stores a true flag for that comment through utilHelper and
 * redraws the list. On error it clears loading and shows the exception message.
 */
package com.eltetix.business.recommend.community;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.CommentListBeen;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class LikeCommentCallback extends BaseJsonCallback<BaseResponse<String>> {
	final CommentListActivity activity;
	final int position;

	LikeCommentCallback(CommentListActivity activity, int position) {
		super();
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onSuccess(BaseResponse<String> response, Call call, Response response2) {
		activity.dismissLoading();
		activity.showToast("点赞成功");
		// The key is the comment's id, then its bid, then "isZan", joined as text: id 12 and bid
		// 34 give "1234isZan".
		activity.utilHelper.putBoolean("" + activity.comments.get(position).id + activity.comments.get(position).bid + "isZan", true);
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onError(Call call, Response response, Exception e) {
		activity.dismissLoading();
		Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
	}
}
