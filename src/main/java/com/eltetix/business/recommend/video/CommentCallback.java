/*
 * Handles the result of posting a comment or reply: success closes the input dialog, refreshes
 * either the top-level comments or the replies, then reloads the article. Both outcomes clear the
 * draft text and the reply target.
 */
package com.eltetix.business.recommend.video;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

// 发送评论回调
class CommentCallback extends BaseJsonCallback<BaseResponse<String>> {
    CommentCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    VideoDetailActivity activity;

    @Override
    public void onSuccess(BaseResponse<String> s, Call call, Response response) {
        activity.dismissLoading();
        activity.showToast("评论成功");
        // The dialog is dismissed only if it is still on screen.
        if (activity.commentInputDialog.isShowing()) {
            activity.commentInputDialog.dismiss();
        }
        // A cidReference of 0 means a top-level comment; any other value is the id of the
        // comment being replied to.
        if (activity.cidReference == 0) {
            activity.getNewComments();
        } else { // 子评论
            activity.replyComment4();
        }
        // Clearing commentText and cidReference makes the next post a new top-level comment unless
        // a reply is started again.
        activity.commentText = "";
        activity.cidReference = 0;
        activity.loadArticle();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
        activity.commentText = "";
        activity.cidReference = 0;
    }
}
