/*
 * When the delete dialog is confirmed, posts the comment's topicId as "cid" and blogId as "bid" to
 * the delete endpoint, and CommentDeleteCallback handles the reply.
 */
package com.eltetix.business.recommend.community;

import com.eltetix.dialog.DeleteConfirmDialog;
import com.lzy.okgo.model.HttpParams;

class CommentDeleteConfirmListener implements DeleteConfirmDialog.OnDeleteConfirmListener {

    final CommentDetailActivity activity;

    CommentDeleteConfirmListener( CommentDetailActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        HttpParams params = new HttpParams();
        params.put( "cid", activity.topicId, new boolean[] { } );
        params.put( "bid", activity.blogId, new boolean[] { } );
        // The request runs asynchronously, so the screen stays open until the callback reports
        // success.
        com.lzy.okgo.OkGo.post( "http://www.autoforum.example/app/jiaoliutaolun/delComment.x" )
                .params( params )
                .execute( new CommentDeleteCallback( this ) );
    }
}
