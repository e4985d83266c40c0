/*
 * Handles clicks on comment rows in one of two modes, fixed by the constructor used. Built with a
 * CommentListAdapter and a CommentListBean, it starts PushCommentDetailActivity from the adapter's
 * context. It passes bid, rid and a type extra chosen by the comment's type. Built with a
 * PushCommentAdapter and a reply bean, it sends a broadcast and returns. A non-null adapter field
 * is what selects the broadcast mode, since the first constructor leaves that field null.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.my.PushCommentDetailActivity;
import com.eltetix.entity.CommentListBean;
import com.eltetix.entity.PushCommentDetailListBeen;

/**
 * Every branch opens PushCommentDetailActivity with isPush set to true. Only the "type" extra
 * varies with comment.type. Types outside 0 to 9 do nothing on click.
 * Made for a PushCommentAdapter reply row, it broadcasts "com.answer.comment" with id and nick.
 */
class PushCommentClickListener implements View.OnClickListener {
    /**
     * Null in the reply mode, where the switch that reads it is never reached.
     */
    final CommentListAdapter owner;

    final CommentListBean comment;

    /**
     * Leaves adapter and reply at their default null, which routes onClick to the switch.
     */
    PushCommentClickListener(CommentListAdapter owner,
                             CommentListBean comment) {
        this.owner  = owner;
        this.comment = comment;
    }

    /**
     * Not final, because only the second constructor assigns these two fields.
     */
    PushCommentAdapter adapter;
    PushCommentDetailListBeen reply;

    PushCommentClickListener(PushCommentAdapter adapter, PushCommentDetailListBeen comment) {
        // Final fields must be assigned in every constructor, so they are set to null in this
        // mode.
        this.owner = null;
        this.comment = null;
        this.adapter = adapter;
        this.reply = comment;
    }

    @Override
    public void onClick(View view) {
        // The early return keeps the switch from reading comment, which is null in this mode.
        if (adapter != null) {
            Intent intent = new Intent("com.answer.comment");
            // reply.id and reply.u_name are read at click time; sendBroadcast delivers the intent
            // to any receiver registered for that action string.
            intent.putExtra("id", reply.id);
            intent.putExtra("nick", reply.u_name);
            adapter.context.sendBroadcast(intent);
            return;
        }
        // The type extra repeats every five comment types: 0 and 5 give 1, 1 and 6 give 0, 2 and 7
        // give 4, 3 and 8 give 2, and 4 and 9 give 3.
        switch (comment.type) {
            case 0:
                Intent intentConnsultComment = new Intent(owner.context,
                        PushCommentDetailActivity.class);
                // id carries bid and cid carries rid, both with their field types rather than as
                // strings.
                intentConnsultComment.putExtra("id", comment.bid);
                intentConnsultComment.putExtra("cid", comment.rid);
                intentConnsultComment.putExtra("type", 1);
                intentConnsultComment.putExtra("isPush", true);
                owner.context.startActivity(intentConnsultComment);

                break;
            case 1:
                Intent intentConsultReply = new Intent(owner.context,
                        PushCommentDetailActivity.class);
                intentConsultReply.putExtra("id", comment.bid);
                intentConsultReply.putExtra("cid", comment.rid);
                intentConsultReply.putExtra("type", 0);
                intentConsultReply.putExtra("isPush", true);
                owner.context.startActivity(intentConsultReply);

                break;
            case 2:
                Intent intentAnswerReply = new Intent(owner.context,
                        PushCommentDetailActivity.class);
                intentAnswerReply.putExtra("id", comment.bid);
                intentAnswerReply.putExtra("cid", comment.rid);
                intentAnswerReply.putExtra("type", 4);
                intentAnswerReply.putExtra("isPush", true);
                owner.context.startActivity(intentAnswerReply);
                break;
            case 3:
                //回复视频评论
                Intent intentVideoReplyC = new Intent(owner.context,
                        PushCommentDetailActivity.class);
                intentVideoReplyC.putExtra("id", comment.bid);
                intentVideoReplyC.putExtra("cid", comment.rid);
                intentVideoReplyC.putExtra("type", 2);
                intentVideoReplyC.putExtra("isPush", true);
                owner.context.startActivity(intentVideoReplyC);
                break;
            case 4:
                //回复圈子评论
                Intent intentCommunityReplyC = new Intent(owner.context,
                        PushCommentDetailActivity.class);
                intentCommunityReplyC.putExtra("id", comment.bid);
                intentCommunityReplyC.putExtra("cid", comment.rid);
                intentCommunityReplyC.putExtra("type", 3);
                intentCommunityReplyC.putExtra("isPush",true);
                owner.context.startActivity(intentCommunityReplyC);
                break;
            case 5:
                //讨论回复评论
                Intent intentCommunityReply = new Intent(owner.context,
                        PushCommentDetailActivity.class);
                intentCommunityReply.putExtra("id", comment.bid);
                intentCommunityReply.putExtra("cid", comment.rid);
                intentCommunityReply.putExtra("type", 1);
                intentCommunityReply.putExtra("isPush", true);
                owner.context.startActivity(intentCommunityReply);
                break;
            case 6:
                //咨询回复评论
                Intent intentConsultReplyC = new Intent(owner.context,
                        PushCommentDetailActivity.class);
                intentConsultReplyC.putExtra("id", comment.bid);
                intentConsultReplyC.putExtra("cid", comment.rid);
                intentConsultReplyC.putExtra("type", 0);
                intentConsultReplyC.putExtra("isPush", true);
                owner.context.startActivity(intentConsultReplyC);
                break;
            case 7:
                //问答回复评论
                Intent intentAnswerReplyC = new Intent(owner.context,
                                                       PushCommentDetailActivity.class);
                intentAnswerReplyC.putExtra("id", comment.bid);
                intentAnswerReplyC.putExtra("cid", comment.rid);
                intentAnswerReplyC.putExtra("type", 4);
                intentAnswerReplyC.putExtra("isPush", true);
                owner.context.startActivity(intentAnswerReplyC);
                break;
            case 8:
                //回复视频评论
                Intent intentVideoReplyCR = new Intent(owner.context,
                        PushCommentDetailActivity.class);
                intentVideoReplyCR.putExtra("id", comment.bid);
                intentVideoReplyCR.putExtra("cid", comment.rid);
                intentVideoReplyCR.putExtra("type", 2);
                intentVideoReplyCR.putExtra("isPush", true);
                owner.context.startActivity(intentVideoReplyCR);
                break;
            case 9:
                //回复圈子评论
                Intent intentCommunityReplyR = new Intent(owner.context,
                        PushCommentDetailActivity.class);
                intentCommunityReplyR.putExtra("id", comment.bid);
                intentCommunityReplyR.putExtra("cid", comment.rid);
                intentCommunityReplyR.putExtra("type", 3);
                intentCommunityReplyR.putExtra("isPush", true);
                owner.context.startActivity(intentCommunityReplyR);
                break;
        }
    }
}
