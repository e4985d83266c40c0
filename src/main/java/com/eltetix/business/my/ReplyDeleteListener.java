/*
 * Deletes a reply once the user accepts the delete dialog: it posts the activity's commentId,
 * targetId and contentType and hands this listener to DeleteCommentCallback.
 */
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
        // The values are read at confirm time, not when the listener was built.
        httpParams.put("cid", activity.commentId);
        httpParams.put("id", activity.targetId);
        httpParams.put("type", activity.contentType);
        com.lzy.okgo.OkGo.post("http://www.appserver.example/dzkc/delete_replay_comment_list.x")
                .params(httpParams)
                .execute(new DeleteCommentCallback(this));
    }
}
