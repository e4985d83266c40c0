package com.eltetix.business.my;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the apply page's links inside the WebView of KanWenApplyActivity.
 */
class ApplyWebViewClient extends WebViewClient {

    private final KanWenApplyActivity activity;

    ApplyWebViewClient(KanWenApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
