package com.eltetix.business.recommend.news;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class CommentCallback extends BaseJsonCallback<BaseResponse<String>> {
    final NewsKankeDetailActivity activity;

    CommentCallback(NewsKankeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response response2) {
        //将dialog 取消
        activity.dismissLoading();
        activity.showToast("评论成功");
        // The isShowing check leaves an input dialog that is already closed alone.
        if (activity.inputDialog.isShowing()) {
            activity.inputDialog.dismiss();
        }
        // 把回复草稿字符串设置为空
        activity.commentDraft = "";
        // 把评论ID设置为0
        activity.replyCid = 0;
        // The draft and reply id are reset before the script runs and the share info reloads.
        activity.runPostCommentScript();
        activity.loadShareInfo();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        //将dialog 取消
        activity.dismissLoading();
        // On failure the draft and the reply id are cleared too, so the typed text is dropped and
        // the reply id goes back to 0.
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
        // 把回复草稿字符串设置为空
        activity.commentDraft = "";
        // 把评论ID设置为0
        activity.replyCid = 0;
    }
}
