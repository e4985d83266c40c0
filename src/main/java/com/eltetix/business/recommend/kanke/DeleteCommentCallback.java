/*
 * Completes a comment deletion request for KankeAssessDetailActivity. On success it hides loading,
 * shows a confirmation toast and removes the item locally via removeCommentItem. On failure it
 * hides loading and shows the exception message, leaving the list unchanged.
 */
package com.eltetix.business.recommend.kanke;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * <p/>
 * function：删除评论
 */
class DeleteCommentCallback extends BaseJsonCallback<BaseResponse<String>> {
    final KankeAssessDetailActivity activity;

    DeleteCommentCallback(KankeAssessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response response2) {
        activity.dismissLoading();
        activity.showToast("删除评论成功");
        activity.removeCommentItem();// 删除评论记录
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
