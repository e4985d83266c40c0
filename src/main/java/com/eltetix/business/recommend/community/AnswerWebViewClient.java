/*
 * Shows the activity's errorView when the WebView reports a load error; page completion only runs
 * the default behaviour.
 */
package com.eltetix.business.recommend.community;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AnswerWebViewClient extends WebViewClient {
    final AnswerDetailActivity activity;

    AnswerWebViewClient(AnswerDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView arg0, String arg1) {
        super.onPageFinished(arg0, arg1);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only main-frame failures show the error view, so a failed image or script inside a
        // loaded page does not cover it.
        if (request.isForMainFrame()) {
            this.activity.errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedError(WebView arg0, int arg1, String arg2, String arg3) {
        // This older overload carries no request to check, so it shows the error view for every
        // error it receives.
        this.activity.errorView.setVisibility(View.VISIBLE);
    }
}
