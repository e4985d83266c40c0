/*
 * Reloads the discovery page by calling the fragment's onRefresh on every broadcast it receives;
 * the intent's contents are not read.
 */
package com.eltetix.business.find;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 登录成功后重新加载发现页
 */
class LoginReceiver extends BroadcastReceiver {
    final FindFragment fragment;

    LoginReceiver(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.onRefresh();
    }
}
