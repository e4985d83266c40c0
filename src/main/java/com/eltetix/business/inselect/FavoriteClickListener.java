/*
 * Removes a favorite from SummarizeFragment when clicked, reading the favoritId at click time from
 * the summary bean given at construction.
 */
package com.eltetix.business.inselect;

import android.view.View;

import com.eltetix.entity.CarsSummarizeBean;

/**
 * Click listener for favorite button.
 */
class FavoriteClickListener implements View.OnClickListener {

    private final SummarizeFragment fragment;
    private final CarsSummarizeBean summarizeBean;

    FavoriteClickListener(SummarizeFragment fragment, CarsSummarizeBean summarizeBean) {
        this.fragment = fragment;
        this.summarizeBean = summarizeBean;
    }

    @Override
    public void onClick(View v) {
        fragment.deleteFavorite(summarizeBean.favoritId);
    }
}
