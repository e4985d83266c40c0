/*
 * Completes a comment delete confirmed through CommentDeleteConfirmListener. On success it toasts,
 * closes the delete dialog if it is open, sets RESULT_OK and finishes CommentDetailActivity. On
 * error it only toasts the exception message.
 */
package com.eltetix.business.recommend.community;

import android.app.Activity;
import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class CommentDeleteCallback extends BaseJsonCallback<BaseResponse<String>> {

    private final CommentDeleteConfirmListener owner;

    CommentDeleteCallback(CommentDeleteConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response resp) {
        owner.activity.showToast("评论删除成功");
        if (owner.activity.deleteDialog.isShowing()) {
            owner.activity.deleteDialog.dismiss();
        }
        // Setting RESULT_OK before finish lets a screen that started this one for a result learn
        // that the comment was removed.
        owner.activity.setResult(Activity.RESULT_OK);
        owner.activity.finish();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        Toast.makeText(owner.activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
