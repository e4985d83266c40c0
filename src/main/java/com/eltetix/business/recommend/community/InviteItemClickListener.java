/*
 * Click handler for a row's invite area that passes the row position, captured at bind time, to
 * the adapter's InviteActionListener.
 */
package com.eltetix.business.recommend.community;

import android.view.View;

class InviteItemClickListener implements View.OnClickListener {
    final InviteListAdapter adapter;
    final int position;

    InviteItemClickListener(InviteListAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View arg0) {
        this.adapter.listener.onInviteClick(this.position);
    }
}
