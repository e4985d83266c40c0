/*
 * When the user confirms deletion, shows loading and posts the comment id and blog id to the
 * delete endpoint. DeleteCommentCallback handles the reply.
 */
package com.eltetix.business.recommend.community;

import com.eltetix.dialog.DeleteConfirmDialog;
import com.lzy.okgo.model.HttpParams;

class DeleteCommentConfirmListener implements DeleteConfirmDialog.OnDeleteConfirmListener {
    final AnswerDetailActivity activity;

    DeleteCommentConfirmListener(AnswerDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        this.activity.showLoading();
        HttpParams params = new HttpParams();
        // headerText holds the id that the delete broadcast stored. The empty boolean array leaves
        // OkGo's replace option at its default.
        params.put("cid", this.activity.headerText, new boolean[0]);
        params.put("bid", this.activity.blogId, new boolean[0]);
        com.lzy.okgo.request.BaseRequest request = com.lzy.okgo.OkGo.post("http://www.carcommunity.example/app/jiaoliutaolun/delete_answer_comment.x");
        request.params(params);
        request.execute(new DeleteCommentCallback(this));
    }
}
