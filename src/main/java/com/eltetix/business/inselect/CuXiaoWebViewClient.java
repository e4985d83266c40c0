/*
 * Gives CuXiaoActivity's WebView a client whose onPageFinished does nothing, not even the default
 * implementation.
 */
package com.eltetix.business.inselect;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CuXiaoWebViewClient extends WebViewClient {

    final CuXiaoActivity activity;

    CuXiaoWebViewClient(CuXiaoActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onPageFinished(WebView view, String url) {

    }
}
