/*
 * Forwards a long press on a draft row to the DraftActionListener with the holder's adapter
 * position at the moment of the press.
 */
package com.eltetix.business.my.adapter;

import android.view.View;

class DraftLongClickListener implements View.OnLongClickListener {
    final DraftsAdapter adapter;
    final DraftsAdapter.DraftViewHolder holder;

    DraftLongClickListener(DraftsAdapter adapter, DraftsAdapter.DraftViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.listener.onDraftLongClick(holder.getAdapterPosition());
        // Returning true consumes the long press, so no ordinary click is delivered for the same
        // touch.
        return true;
    }
}
