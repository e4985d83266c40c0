/*
 * Finishes a comment deletion started by NewsDetailActivity.deleteComment. It dismisses the
 * loading indicator in both outcomes. On success it shows a toast and asks the activity to remove
 * the comment row; on failure it shows the exception message in a long toast.
 */
package com.eltetix.business.recommend.news;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class DeleteCommentCallback extends BaseJsonCallback<BaseResponse<String>> {
    final NewsDetailActivity activity;

    DeleteCommentCallback(final NewsDetailActivity newsDetailActivity) {
        activity = newsDetailActivity;
    }

    @Override
    public void onSuccess(BaseResponse<String> stringBaseResponse, Call call, Response response) {
        activity.dismissLoading();
        activity.showToast("删除评论成功");
        // The local row is removed only after the server has confirmed the delete.
        activity.removeCommentItem();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
