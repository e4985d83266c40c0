package com.eltetix.business.recommend.news;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {
    final AdInfoActivity activity;

    DismissHandler(AdInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages with any other what value pass through and are ignored.
        if (msg.what == 1) {
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }
    }
}
