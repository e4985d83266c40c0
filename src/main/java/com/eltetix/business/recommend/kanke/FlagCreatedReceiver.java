/*
 * Receives the broadcast that NewFlagCallback sends after a flag is created, and puts that flag at
 * the top of CreateFlagActivity's list. Whether the flag is also checked depends on how many more
 * checked flags are allowed.
 */
package com.eltetix.business.recommend.kanke;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eltetix.entity.FlagBeen;

class FlagCreatedReceiver extends BroadcastReceiver {

    final CreateFlagActivity activity;

    FlagCreatedReceiver(CreateFlagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the "com.new.flag" action is handled; intents without an action are ignored.
        if (intent.getAction() != null && intent.getAction().equals("com.new.flag")) {
            // Allowed checked flags are 6 minus existingCount: with existingCount 2 there are 4
            // slots, so once 4 are checked the new flag is listed unchecked.
            if ((6 - activity.existingCount) <= activity.checkedFlags.size()) {

                // Limit reached: the new flag is listed but not checked
                activity.showToast("不能添加更多的标签");

                FlagBeen toCheckedFlag = (FlagBeen) intent.getSerializableExtra("flag");
                activity.allFlags.add(0, toCheckedFlag);
                activity.adapter.notifyDataSetChanged();

            } else {

                FlagBeen toCheckedFlag = (FlagBeen) intent.getSerializableExtra("flag");
                toCheckedFlag.check = true;

                // Inserted at index 0 so the newly created flag appears first; it is also added to
                // checkedFlags so both lists agree.
                activity.allFlags.add(0, toCheckedFlag);
                activity.adapter.notifyDataSetChanged();

                activity.checkedFlags.add(toCheckedFlag);
            }
        }
    }
}
