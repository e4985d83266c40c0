/*
 * Handles the delete-comment response and reaches AnswerDetailActivity through the confirm
 * listener that sent the request. Success hides loading, toasts, closes the delete dialog and
 * calls callRemoveCommentItem; failure hides loading and toasts the error.
 */
package com.eltetix.business.recommend.community;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class DeleteCommentCallback extends BaseJsonCallback<BaseResponse<String>> {
    final DeleteCommentConfirmListener listener;

    DeleteCommentCallback(DeleteCommentConfirmListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response arg2) {
        this.listener.activity.dismissLoading();
        this.listener.activity.showToast("删除评论成功");
        // The dialog is dismissed only while it is still showing, since it may already have been
        // closed.
        if (this.listener.activity.deleteDialog.isShowing()) {
            this.listener.activity.deleteDialog.dismiss();
        }
        this.listener.activity.callRemoveCommentItem();
    }

    @Override
    public void onError(Call call, Response arg1, Exception e) {
        this.listener.activity.dismissLoading();
        Toast.makeText(this.listener.activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
