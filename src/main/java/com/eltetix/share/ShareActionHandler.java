/*
 * Turns share outcome codes posted to a Handler into short toasts on the given context.
 */
package com.eltetix.share;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Share results from the share screens' listeners: 2 cancel, 3 error, 4 done.
 */
class ShareActionHandler extends Handler {

    final Context activity;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so this must be
     * built on such a thread, and messages are handled there.
     */
    ShareActionHandler(Context activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any what value other than 2, 3 or 4 matches no case and shows nothing.
        switch (msg.what) {
            case 2:
                Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(activity, "分享失败，请先安装第三方客户端", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
