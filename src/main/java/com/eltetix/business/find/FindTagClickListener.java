/*
 * Opens NewSortListActivity when the attached view is clicked, handing it the content string given
 * at construction under the Intent extra key "content".
 */
package com.eltetix.business.find;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.news.NewSortListActivity;

class FindTagClickListener implements View.OnClickListener{

    final FindAdapter fragment;
    final String content;

    FindTagClickListener(FindAdapter fragment, String content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // The context is read from the FindAdapter at click time, not at construction, and the
        // same context both builds and starts the Intent.
        Intent intent = new Intent(fragment.context, NewSortListActivity.class);
        intent.putExtra("content", content);
        fragment.context.startActivity(intent);
    }
}
