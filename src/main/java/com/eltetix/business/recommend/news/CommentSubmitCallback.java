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
        if (activity.replyDialog.isShowing()) {
            activity.replyDialog.dismiss();
        }
        if (activity.replyCommentId == 0) {
            activity.onCommentAdded();
        } else {
            activity.onReplyAdded();
        }
        activity.commentContent = "";
        activity.replyCommentId = 0;
        activity.onCommentSent();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
        activity.commentContent = "";
        activity.replyCommentId = 0;
    }
}
