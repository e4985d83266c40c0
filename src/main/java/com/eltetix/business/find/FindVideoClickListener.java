/*
 * Opens VideoDetailActivity when the attached view is clicked, passing the id of the FindBean
 * given at construction under the Intent extra key "id".
 */
package com.eltetix.business.find;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.video.VideoDetailActivity;
import com.eltetix.entity.FindBean;

class FindVideoClickListener implements View.OnClickListener{

    final FindAdapter fragment;
    final FindBean bean;

    FindVideoClickListener(FindAdapter fragment, FindBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, VideoDetailActivity.class);
        // bean.id is read at click time, so a change made to the same bean object after
        // construction is reflected in the id that is sent.
        intent.putExtra("id", bean.id);
        fragment.context.startActivity(intent);
    }
}
