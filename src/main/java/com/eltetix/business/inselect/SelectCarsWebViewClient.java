package com.eltetix.business.inselect;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Its onPageFinished closes the screen's loading dialog, and every other callback keeps the default WebViewClient
 * behaviour.
 */
class SelectCarsWebViewClient extends WebViewClient {

    final SelectCarsActivity activity;

    SelectCarsWebViewClient(SelectCarsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.dismissLoading();
    }
}
