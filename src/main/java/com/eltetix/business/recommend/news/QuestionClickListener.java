package com.eltetix.business.recommend.news;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.community.QuestionDetailActivity;
import com.eltetix.entity.SearchBeen;

class QuestionClickListener implements View.OnClickListener {
    final NewsListAdapter owner;
    final int position;

    QuestionClickListener(NewsListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, QuestionDetailActivity.class);
        // The item is looked up by position at click time rather than when the listener is
        // created. Its id goes through Integer.valueOf and is put as an int extra.
        intent.putExtra("id", Integer.valueOf(owner.items.get(position).id));
        owner.context.startActivity(intent);
    }
}
