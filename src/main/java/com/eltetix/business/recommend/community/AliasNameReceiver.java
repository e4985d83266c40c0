/*
 * Receives the "TO_GET_CARS_INFO" broadcast and copies its "alias_name" extra into carName on the
 * QuestionsNextActivity it was built with. It then shows that name in the flag row and hides the
 * add-flag row.
 */
package com.eltetix.business.recommend.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class AliasNameReceiver extends BroadcastReceiver {

    private final QuestionsNextActivity activity;

    AliasNameReceiver(QuestionsNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, and a broadcast without the extra sets carName to null.
        if ("TO_GET_CARS_INFO".equals(intent.getAction())) {
            activity.carName = intent.getStringExtra("alias_name");
            activity.flagView.setText(activity.carName);
            activity.flagLayout.setVisibility(View.VISIBLE);
            activity.addFlagLayout.setVisibility(View.INVISIBLE);
        }
    }
}
