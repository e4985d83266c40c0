package com.eltetix.business.recommend.kanke;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the error layout when the main page fails to load. Both onReceivedError overloads are covered, because
 * older API levels only call the int-based one.
 */
class AssessWebViewClient extends WebViewClient {

    final KankeAssessDetailActivity activity;

    AssessWebViewClient(KankeAssessDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishing a load does nothing, so the error layout stays visible once shown.
     */
    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            activity.errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.errorLayout.setVisibility(View.VISIBLE);
    }

}
