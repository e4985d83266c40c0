/*
 * Completes a comment deletion started by DeleteCommentAction, reaching CommentListActivity
 * through that action's activity field. Success shows a toast, closes the confirm dialog if it is
 * still open, and reloads the list from the first page. Failure only shows the error message.
 */
package com.eltetix.business.recommend.community;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class DeleteCallback extends BaseJsonCallback<BaseResponse<String>> {
    final DeleteCommentAction deleteTask;

    DeleteCallback(DeleteCommentAction deleteCommentTask) {
        deleteTask = deleteCommentTask;
    }

    @Override
    public void onSuccess(BaseResponse<String> stringBaseResponse, Call call, Response response) {
        deleteTask.activity.dismissLoading();
        deleteTask.activity.showToast("评论删除成功");
        // The confirm dialog may already be closed, so it is dismissed only while it is still
        // showing.
        if (deleteTask.activity.deleteDialog.isShowing()) {
            deleteTask.activity.deleteDialog.dismiss();
        }
        // Reloads from the first page, so the deleted row disappears and positions are rebuilt.
        deleteTask.activity.onRefresh();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        deleteTask.activity.dismissLoading();
        Toast.makeText(deleteTask.activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
