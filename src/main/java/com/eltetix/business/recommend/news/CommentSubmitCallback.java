/*
 * Handles the server's reply to a comment or reply sent from NewsDetailActivity, writing directly
 * into that activity's fields. On success it closes the comment dialog and then refreshes either
 * the new comments or the reply thread, depending on replyId. It then clears the draft and reply
 * target and reloads the detail data. On failure it shows the exception message and clears the
 * draft state the same way.
 */
package com.eltetix.business.recommend.news;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class CommentSubmitCallback extends BaseJsonCallback<BaseResponse<String>> {
    final NewsDetailActivity activity;

    CommentSubmitCallback(final NewsDetailActivity newsDetailActivity) {
        activity = newsDetailActivity;
    }

    @Override
    public void onSuccess(BaseResponse<String> stringBaseResponse, Call call, Response response) {
        activity.dismissLoading();
        activity.showToast("评论成功");
        if (activity.commentDialog.isShowing()) {
            activity.commentDialog.dismiss();
        }
        // A replyId of 0 marks a top-level comment, and any other value marks a reply;
        // ReplyBroadcastReceiver sets this field when a reply starts.
        if (activity.replyId == 0) {
            activity.getNewComment();
        } else {
            activity.replyComment3();
        }
        // The draft and reply target are reset before loadDetail, so the next dialog opens empty
        // and aimed at a top-level comment.
        activity.commentText = "";
        activity.replyId = 0;
        activity.loadDetail();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
        // The typed text is dropped on failure too, so the user has to enter it again.
        activity.commentText = "";
        activity.replyId = 0;
    }
}
