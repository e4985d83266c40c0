/*
 * Opens PersonalDetailsActivity2 for the user bound to one SearchUserAdapter row. It passes that
 * user's uid and a fixed type of 5, starting the activity from the adapter's context.
 */
package com.eltetix.business.search;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.my.PersonalDetailsActivity2;
import com.eltetix.entity.SearchUserBeen;

class SearchUserClickListener implements View.OnClickListener {
    final SearchUserAdapter adapter;
    final SearchUserBeen user;

    SearchUserClickListener(SearchUserAdapter adapter, SearchUserBeen user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PersonalDetailsActivity2.class);
        intent.putExtra("uid", user.uid);
        intent.putExtra("type", 5);
        adapter.context.startActivity(intent);
    }
}
