/*
 * Shows a short toast through the application context, so callers need no Activity.
 */
package com.eltetix.util;

import android.widget.Toast;

import com.eltetix.app.ElteTixAppliction;

public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(ElteTixAppliction.getInstance().getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
