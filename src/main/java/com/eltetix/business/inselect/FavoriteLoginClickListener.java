/*
 * Adds the current series to favorites for a logged-in user, or opens LoginActivity with type 1
 * when the stored user id is 0. The fragment and the summary bean come from the
 * SummarizeScrollListener that created this listener.
 */
package com.eltetix.business.inselect;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.auth.LoginActivity;

/**
 * Click listener for favorite with login check.
 */
class FavoriteLoginClickListener implements View.OnClickListener {

    private final SummarizeScrollListener holder;

    FavoriteLoginClickListener(SummarizeScrollListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (0 == holder.fragment.utilHelper.getUserId()) {
            Intent intent2 = new Intent(holder.fragment.context, LoginActivity.class);
            intent2.putExtra("type", 1);
            holder.fragment.startActivity(intent2);
        } else {
            holder.fragment.addFavorite(holder.summarizeBean.location.thirdId);
        }
    }
}
