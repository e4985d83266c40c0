/*
 * Forwards a tap on a row's follow-status button to the AttentionAdapter's current
 * OnItemActionListener, with the row position and that row's status views, and does nothing while
 * no listener is set.
 */
package com.eltetix.business.my.adapter;

import android.view.View;

class AttentionButtonClickListener implements View.OnClickListener {
    final AttentionAdapter adapter;
    final int position;
    final AttentionAdapter.AttentionViewHolder holder;

    AttentionButtonClickListener(AttentionAdapter adapter, int position, AttentionAdapter.AttentionViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemAction(position, holder.statusIcon, holder.statusText);
        }
    }
}
