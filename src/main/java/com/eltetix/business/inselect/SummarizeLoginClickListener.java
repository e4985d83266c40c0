/*
 * Adds the summarized series to favorites under its location's thirdId when a user is logged in; a
 * stored user id of 0 opens LoginActivity with type 1 instead. Takes the fragment and the bean
 * directly rather than through a scroll listener.
 */
package com.eltetix.business.inselect;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.auth.LoginActivity;
import com.eltetix.entity.CarsSummarizeBean;

/**
 * Click listener for summarize favorite with login check.
 */
class SummarizeLoginClickListener implements View.OnClickListener {

    private final SummarizeFragment fragment;
    private final CarsSummarizeBean summarizeBean;

    SummarizeLoginClickListener(SummarizeFragment fragment, CarsSummarizeBean summarizeBean) {
        this.fragment = fragment;
        this.summarizeBean = summarizeBean;
    }

    @Override
    public void onClick(View view) {
        if (0 == fragment.utilHelper.getUserId()) {
            Intent intent2 = new Intent(fragment.context, LoginActivity.class);
            intent2.putExtra("type", 1);
            fragment.startActivity(intent2);
        } else {
            fragment.addFavorite(summarizeBean.location.thirdId);
        }
    }
}
