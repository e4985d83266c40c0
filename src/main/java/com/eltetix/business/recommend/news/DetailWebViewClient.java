/*
 * Web client for the article detail page that shows the activity's error view when a load fails;
 * the activity's retry click hides it again and reloads.
 */
package com.eltetix.business.recommend.news;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient {

    final NewsKankeDetailActivity activity;

    DetailWebViewClient(NewsKankeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only main-frame failures show the error view, so a failed image or script inside an
        // otherwise loaded page leaves the content visible.
        if (request.isForMainFrame()) {
            activity.errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.errorView.setVisibility(View.VISIBLE);
    }
}
