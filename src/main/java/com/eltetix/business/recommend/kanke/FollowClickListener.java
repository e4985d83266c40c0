/*
 * Decides on click whether to follow or unfollow a list row's user, based on the entry's current
 * status.
 */
package com.eltetix.business.recommend.kanke;

import android.view.View;

import com.eltetix.entity.KankeFavorBeen;

class FollowClickListener implements View.OnClickListener {

    final FavorListAdapter adapter;
    final KankeFavorBeen been;
    final int position;

    FollowClickListener(FavorListAdapter adapter, KankeFavorBeen been, int position) {
        this.adapter = adapter;
        this.been = been;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The status is read when the row is clicked, not when it is bound, so it reflects any
        // change already written by a response callback.
        if (been.status != 0) {
            adapter.unfollow(position);
        } else {
            adapter.follow(position);
        }
    }
}
