/*
 * Forwards a send click to the DraftActionListener with the holder's adapter position read when
 * clicked, so the position is still right after rows above it have been removed.
 */
package com.eltetix.business.my.adapter;

import android.view.View;

class DraftSendClickListener implements View.OnClickListener {
    final DraftsAdapter adapter;
    final DraftsAdapter.DraftViewHolder holder;

    DraftSendClickListener(DraftsAdapter adapter, DraftsAdapter.DraftViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onDraftSend(holder.getAdapterPosition());
    }
}
