/*
 * Turns status codes posted to the login activity into UI reactions. Codes 0 and -1 broadcast
 * "auth_login_status_fail" and show an error. Codes 2 and 3 report a cancelled or failed
 * authorization, and 4 continues with third-party login. Code 1, and any code not listed, does
 * nothing.
 */
package com.eltetix.business.auth;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LoginStatusHandler extends Handler {
    final LoginActivity activity;

    LoginStatusHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                Intent intent = new Intent();
                intent.setAction("auth_login_status_fail");
                activity.sendBroadcast(intent);
                activity.showToast("连接服务器失败，请检查网络后重试");
                break;
            }
            case 1: {
                break;
            }
            case 2: {
                activity.showToast("授权取消");
                break;
            }
            case 3: {
                activity.showToast("授权失败");
                break;
            }
            case 4: {
                activity.loginWithThirdParty();
                break;
            }
            case -1: {
                Intent intent = new Intent();
                intent.setAction("auth_login_status_fail");
                activity.sendBroadcast(intent);
                // For -1 the message object must be the error text as a String; any other type
                // makes this cast throw.
                String error = (String) msg.obj;
                Toast.makeText(activity.getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
