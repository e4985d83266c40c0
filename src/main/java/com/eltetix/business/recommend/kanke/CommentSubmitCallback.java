/*
 * Completes a comment submission for KankeAssessDetailActivity. On success it closes the comment
 * dialog, clears the stored draft text and refreshes the comments and review info. On error it
 * only hides the loading indicator and shows the exception message.
 */
package com.eltetix.business.recommend.kanke;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * <p/>
 * function：评论提交
 */
class CommentSubmitCallback extends BaseJsonCallback<BaseResponse<String>> {
    final KankeAssessDetailActivity activity;

    CommentSubmitCallback(KankeAssessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response response2) {
        activity.dismissLoading();
        activity.showToast("评论成功");
        activity.commentDialog.dismiss();
        activity. draftComment = "";
        // A replyCid of 0 takes the loadNewComments path; any other value goes through
        // replyComment2.
        if (activity.replyCid == 0) {
            activity.loadNewComments();
        } else {
            activity.replyComment2();
        }
        activity.loadReviewInfo();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
