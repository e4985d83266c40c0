/*
 * Handles the message ImageCompressThread posts when it finishes: it hides the loading indicator,
 * then starts an upload for every path held in the activity's imagePaths list at that moment.
 */
package com.eltetix.business.recommend.community;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;

class AnswerHandler extends Handler {
    final AnswerActivity activity;

    AnswerHandler(AnswerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.activity.dismissLoading();
        Iterator iterator = this.activity.imagePaths.iterator();
        while (iterator.hasNext()) {
            this.activity.uploadImage((String) iterator.next());
        }
    }
}
