/*
 * Forwards an edit click to the DraftsAdapter's DraftActionListener with the holder's adapter
 * position, which is read at click time and not fixed at bind time.
 */
package com.eltetix.business.my.adapter;

import android.view.View;

class DraftEditClickListener implements View.OnClickListener {
    final DraftsAdapter adapter;
    final DraftsAdapter.DraftViewHolder holder;

    DraftEditClickListener(DraftsAdapter adapter, DraftsAdapter.DraftViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onDraftEdit(holder.getAdapterPosition());
    }
}
