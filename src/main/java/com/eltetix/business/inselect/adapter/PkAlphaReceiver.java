/*
 * Rebinds the rows of its CarExpandableAdapter when an UPDATA_PK_ALPHA broadcast arrives, so each
 * comparison icon is checked again against the stored "pk" list.
 */
package com.eltetix.business.inselect.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PkAlphaReceiver extends BroadcastReceiver {
    final CarExpandableAdapter adapter;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("UPDATA_PK_ALPHA")) {
            adapter.notifyDataSetChanged();
        }
    }

    PkAlphaReceiver(CarExpandableAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
