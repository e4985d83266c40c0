/*
 * Opens a detail screen when a CommentListAdapter comment row is clicked. The listener keeps the
 * adapter, whose context starts the activity, and the comment. The comment's type selects the
 * target screen, and its bid, aw_id and rid fields fill the intent extras. Types 0 to 4 open
 * different detail screens; types 5 to 9 all open PushCommentDetailActivity and differ only in the
 * extras they pass; any other type does nothing.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.my.PushCommentDetailActivity;
import com.eltetix.business.recommend.community.AnswerDetailActivity;
import com.eltetix.business.recommend.community.CommentListActivity;
import com.eltetix.business.recommend.kanke.KankeAssessDetailActivity;
import com.eltetix.business.recommend.news.NewsDetailActivity;
import com.eltetix.business.recommend.video.VideoDetailActivity;
import com.eltetix.entity.CommentListBean;

class CommentDetailClickListener implements View.OnClickListener {
    /**
     * Only its context is used, to build and start each intent.
     */
    final CommentListAdapter owner;

    /**
     * Its fields are read in onClick, so the values at click time decide the target and extras.
     */
    final CommentListBean comment;

    CommentDetailClickListener(CommentListAdapter owner,
                                        CommentListBean comment) {
        this.owner  = owner;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        switch (comment.type) {
            case 0:
                Intent intentInfo = new Intent(owner.context,
                        NewsDetailActivity.class);
                // Cases 0 to 2 pass bid converted to a String under "id", so the receiving screen
                // reads it as a string.
                intentInfo.putExtra("id", comment.bid + "");
                owner.context.startActivity(intentInfo);

                break;
            case 1:
                Intent intentConsult = new Intent(owner.context,
                        KankeAssessDetailActivity.class);
                intentConsult.putExtra("id", comment.bid + "");
                owner.context.startActivity(intentConsult);
                break;
            case 2:
                Intent intentVideo = new Intent(owner.context,
                        VideoDetailActivity.class);
                intentVideo.putExtra("id", comment.bid + "");
                owner.context.startActivity(intentVideo);
                break;
            case 3:
                Intent intentCommunity = new Intent(owner.context,
                        CommentListActivity.class);
                // Unlike the other early cases, bid goes in with its own field type, not converted
                // to a String.
                intentCommunity.putExtra("bid", comment.bid);
                owner.context.startActivity(intentCommunity);
                break;
            case 4:
                Intent intentAnswer = new Intent(owner.context,
                        AnswerDetailActivity.class);
                // Both ids are sent as strings: aw_id under "id" and bid under "bid".
                intentAnswer.putExtra("id", comment.aw_id + "");
                intentAnswer.putExtra("bid", comment.bid + "");
                owner.context.startActivity(intentAnswer);
                break;
            case 5:
                //讨论回复评论
                Intent intentCommunityReply = new Intent(owner.context, PushCommentDetailActivity.class);
                // Cases 5 to 9 pass bid and rid with their field types, plus an int "type": case 5
                // gives 1, 6 gives 0, 7 gives 4, 8 gives 2 and 9 gives 3.
                intentCommunityReply.putExtra("id", comment.bid);
                intentCommunityReply.putExtra("cid", comment.rid);
                intentCommunityReply.putExtra("type", 1);
                owner.context.startActivity(intentCommunityReply);
                break;
            case 6:
                //咨询回复评论
                Intent intentConsultReply = new Intent(owner.context, PushCommentDetailActivity.class);
                intentConsultReply.putExtra("id", comment.bid);
                intentConsultReply.putExtra("cid", comment.rid);
                intentConsultReply.putExtra("type", 0);
                owner.context.startActivity(intentConsultReply);
                break;
            case 7:
                //问答回复评论
                Intent intentAnswerReply = new Intent(owner.context, PushCommentDetailActivity.class);
                intentAnswerReply.putExtra("id", comment.bid);
                intentAnswerReply.putExtra("cid", comment.rid);
                intentAnswerReply.putExtra("type", 4);
                owner.context.startActivity(intentAnswerReply);
                break;
            case 8:
                //回复视频评论
                Intent intentVideoReplyC = new Intent(owner.context,
                        PushCommentDetailActivity.class);
                intentVideoReplyC.putExtra("id", comment.bid);
                intentVideoReplyC.putExtra("cid", comment.rid);
                intentVideoReplyC.putExtra("type", 2);
                owner.context.startActivity(intentVideoReplyC);
                break;

            case 9:
                //回复圈子评论
                Intent intentCommunityReplyC = new Intent(owner.context, PushCommentDetailActivity.class);
                intentCommunityReplyC.putExtra("id", comment.bid);
                intentCommunityReplyC.putExtra("cid", comment.rid);
                intentCommunityReplyC.putExtra("type", 3);
                // Only case 9 adds the isPush flag.
                intentCommunityReplyC.putExtra("isPush",true);
                owner.context.startActivity(intentCommunityReplyC);
                break;
        }
    }
}
