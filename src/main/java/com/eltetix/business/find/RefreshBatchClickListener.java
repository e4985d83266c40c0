/*
 * Asks the FindAdapter to reload the user list for this position into the UserListHolder's
 * RecyclerView.
 */
package com.eltetix.business.find;

import android.view.View;

class RefreshBatchClickListener implements View.OnClickListener {
    final FindAdapter owner;
    final int position;
    final FindAdapter.UserListHolder callback;

    RefreshBatchClickListener(FindAdapter owner, int position,
                                     FindAdapter.UserListHolder callback) {
        this.owner = owner;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // callback.recyclerView is read at click time, so the reload targets whatever RecyclerView
        // the holder has then.
        owner.loadUserList(position, callback.recyclerView);
    }
}
