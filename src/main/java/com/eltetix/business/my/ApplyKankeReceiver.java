/*
 * Receives the "APPLY_KANKE" broadcast, records an analytics event, and passes the phone and
 * authCode extras to the owning KanWenApplyActivity's submitApply.
 */
package com.eltetix.business.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.mobstat.StatService;

class ApplyKankeReceiver extends BroadcastReceiver {
    final KanWenApplyActivity activity;

    ApplyKankeReceiver(KanWenApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only this action starts a submission, and any other action is ignored.
        if (action.equals("APPLY_KANKE")) {
            StatService.onEvent(activity.context, "kankeReq_apply", "移动端-申请侃客-申请");
            String phone = intent.getStringExtra("phone");
            String authCode = intent.getStringExtra("authCode");
            activity.submitApply(phone, authCode);
        }
    }
}
