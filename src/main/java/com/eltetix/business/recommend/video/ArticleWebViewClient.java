/*
 * Handles page events for the detail WebView. After every finished page load it runs a script from
 * JsInjector in the page, and both error callbacks are overridden with empty bodies.
 */
package com.eltetix.business.recommend.video;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltetix.util.JsInjector;

class ArticleWebViewClient extends WebViewClient {

    final VideoDetailActivity activity;

    ArticleWebViewClient(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String js = JsInjector.getScript("qq");
        // The script goes through loadUrl, so it has to be a javascript: URL for the page to run
        // it instead of navigating away.
        view.loadUrl(js);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }
}
