package com.eltetix.business.my;

import com.eltetix.dialog.DeleteConfirmDialog;
import com.lzy.okgo.model.HttpParams;

class ReplyDeleteListener implements DeleteConfirmDialog.OnDeleteConfirmListener {
    final PushCommentDetailActivity activity;

    ReplyDeleteListener(PushCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        HttpParams httpParams = new HttpParams();
        httpParams.a("cid", activity.commentId);
        httpParams.a("id", activity.targetId);
        httpParams.a("type", activity.contentType);
        com.lzy.okgo.f.d request = com.lzy.okgo.b_2.a("http://www.appserver.example/dzkc/delete_replay_comment_list.x");
        request.a(httpParams);
        ((com.lzy.okgo.f.f) request).a(new DeleteCommentCallback(this));
    }
}
