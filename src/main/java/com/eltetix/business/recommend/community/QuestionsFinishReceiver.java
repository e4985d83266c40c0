/*
 * Closes the questions activity through QuestionsActivity.closeWithoutPrompt when a
 * com.questions.finish broadcast arrives.
 */
package com.eltetix.business.recommend.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class QuestionsFinishReceiver extends BroadcastReceiver {
    final QuestionsActivity activity;

    QuestionsFinishReceiver(QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant is compared first, so an intent with a null action is ignored rather than
        // throwing.
        if ("com.questions.finish".equals(intent.getAction())) {
            QuestionsActivity.closeWithoutPrompt(activity);
        }
    }
}
