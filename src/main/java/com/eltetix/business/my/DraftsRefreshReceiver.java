/*
 * Reloads DraftsActivity's draft list when a broadcast with action com.drafts.refresh arrives. The
 * stored DraftsData JSON is parsed into DraftsBeen objects that replace the list contents, and the
 * adapter is notified.
 */
package com.eltetix.business.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.eltetix.entity.DraftsBeen;

class DraftsRefreshReceiver extends BroadcastReceiver {

    final DraftsActivity activity;

    DraftsRefreshReceiver(DraftsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Comparing from the constant side means a broadcast with a null action is ignored instead
        // of throwing.
        if ("com.drafts.refresh".equals(intent.getAction())) {
            activity.drafts.clear();
            activity.drafts.addAll(JSON.parseArray(activity.utilHelper.getString("DraftsData"), DraftsBeen.class));
            activity.adapter.notifyDataSetChanged();
        }
    }
}
