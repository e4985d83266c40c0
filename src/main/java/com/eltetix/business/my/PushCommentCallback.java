/*
 * Handles the reply to posting a comment on PushCommentDetailActivity and clears the saved input
 * text on both outcomes.
 */
package com.eltetix.business.my;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @description 发表评论或回复回调
 */
class PushCommentCallback extends BaseJsonCallback<BaseResponse<String>> {

    final PushCommentDetailActivity activity;

    PushCommentCallback(PushCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response httpResponse) {
        activity.dismissLoading();
        activity.showToast("评论成功");
        // The dialog may already be closed, so it is dismissed only while showing.
        if (activity.inputDialog.isShowing()) {
            activity.inputDialog.dismiss();
        }
        // ReplyCommentReceiver prefills new reply dialogs with inputContent, so clearing it makes
        // the next dialog open empty; the list is then reloaded to include the new comment.
        activity.inputContent = "";
        activity.loadComments();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
        activity.inputContent = "";
    }

}
