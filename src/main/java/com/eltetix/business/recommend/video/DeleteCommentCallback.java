/*
 * Handles the reply to a comment-deletion request. On success it hides the loading indicator,
 * shows a confirmation toast and runs the page's removeCommItem script through the activity; on
 * error it shows the exception message.
 */
package com.eltetix.business.recommend.video;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class DeleteCommentCallback extends BaseJsonCallback<BaseResponse<String>> {

    final VideoDetailActivity activity;

    DeleteCommentCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response raw) {
        activity.dismissLoading();
        activity.showToast("删除评论成功");
        // The WebView is only updated after the server confirms the deletion, so a failed request
        // leaves the comment on the page.
        activity.removeCommentItem();

    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
