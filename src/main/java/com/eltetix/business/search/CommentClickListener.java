/*
 * Handles a tap on one search comment row by opening AnswerDetailActivity from the owning
 * adapter's context. The comment's c_id goes in the "id" extra and its bid in "bid", each turned
 * into a string.
 */
package com.eltetix.business.search;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.community.AnswerDetailActivity;
import com.eltetix.entity.SearchCommentBeen;

class CommentClickListener implements View.OnClickListener {
    final SearchCommentAdapter adapter;
    final SearchCommentBeen comment;

    CommentClickListener(SearchCommentAdapter adapter, SearchCommentBeen comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AnswerDetailActivity.class);
        intent.putExtra("id",comment.c_id+"");
        intent.putExtra("bid",comment.bid+"");
        adapter.context.startActivity(intent);
    }
}
