/*
 * Opens NewsDetailActivity when the attached view is clicked, passing the id of the FindBean given
 * at construction under the Intent extra key "id".
 */
package com.eltetix.business.find;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.news.NewsDetailActivity;
import com.eltetix.entity.FindBean;

class FindNewsClickListener implements View.OnClickListener{

    final FindAdapter fragment;
    final FindBean bean;

    FindNewsClickListener(FindAdapter fragment, FindBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, NewsDetailActivity.class);
        // bean.id is read at click time, so a change to the bean after construction shows up in
        // the id that is sent.
        intent.putExtra("id", bean.id);
        fragment.context.startActivity(intent);

    }
}
