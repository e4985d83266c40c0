package com.eltetix.business.my;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every link inside the WebView of CompanyDesActivity and aborts pages that raise SSL
 * errors.
 */
class CompanyDesWebViewClient extends WebViewClient {

    private final CompanyDesActivity activity;

    CompanyDesWebViewClient(CompanyDesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        // cancel stops the load on any certificate error, whatever the error type.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true after loadUrl keeps navigation in this WebView.
        return true;
    }
}
