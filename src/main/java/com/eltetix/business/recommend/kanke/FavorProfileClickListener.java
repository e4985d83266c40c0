/*
 * Opens the profile screen for the user of a list row, passing that user's uid and a type value of
 * 5 as intent extras.
 */
package com.eltetix.business.recommend.kanke;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.my.PersonalDetailsActivity2;
import com.eltetix.entity.KankeFavorBeen;

class FavorProfileClickListener implements View.OnClickListener {

    final FavorListAdapter adapter;
    final KankeFavorBeen been;

    FavorProfileClickListener(FavorListAdapter adapter, KankeFavorBeen been) {
        this.adapter = adapter;
        this.been = been;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context starts the activity, so the adapter must hold a context that can
        // launch activities.
        Intent intent = new Intent(adapter.context, PersonalDetailsActivity2.class);
        intent.putExtra("uid", been.uid);
        intent.putExtra("type", 5);
        adapter.context.startActivity(intent);
    }
}
