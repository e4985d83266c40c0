/*
 * Shows NewsDetailActivity's error layout when its WebView reports a load error; onPageFinished
 * only passes through to super.
 */
package com.eltetix.business.recommend.news;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsDetailWebViewClient extends WebViewClient  {
    final NewsDetailActivity activity;

    NewsDetailWebViewClient(final NewsDetailActivity newsDetailActivity) { activity=newsDetailActivity;}

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This overload receives errors for every resource, but only main-frame failures show the
        // error layout, so a failed sub-resource does not cover the page.
        if (request.isForMainFrame()) {
            activity.errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This older overload carries no frame information, so every error it reports shows the error
     * layout.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
