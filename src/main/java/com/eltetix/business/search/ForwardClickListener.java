package com.eltetix.business.search;

import android.view.View;

/**
 * Keeps the row position from bind time and reports it through the host's onFollowClick.
 */
class ForwardClickListener implements View.OnClickListener {
    final SearchUserAdapter host;
    final int position;

    ForwardClickListener(SearchUserAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        host.listener.onFollowClick(position);
    }
}
