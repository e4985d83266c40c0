/*
 * Web client for the ad info page that, once a page finishes loading, asks the activity's handler
 * to deliver message 1 one second later.
 */
package com.eltetix.business.recommend.news;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdInfoWebViewClient extends WebViewClient {

    final AdInfoActivity activity;

    AdInfoWebViewClient(AdInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        activity.handler.sendEmptyMessageDelayed(1, 1000);
    }
}
