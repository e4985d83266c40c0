/*
 * Removes the current series from favorites when clicked, taking the fragment and the favorite id
 * from the SummarizeScrollListener that created it.
 */
package com.eltetix.business.inselect;

import android.view.View;

/**
 * Click listener for canceling a favorite.
 */
class CancelFavoriteClickListener implements View.OnClickListener {

    private final SummarizeScrollListener holder;

    CancelFavoriteClickListener(SummarizeScrollListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.fragment.deleteFavorite(holder.summarizeBean.favoritId);
    }
}
