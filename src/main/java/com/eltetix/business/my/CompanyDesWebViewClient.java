package com.eltetix.business.my;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links to the company page's own site inside the WebView of CompanyDesActivity, whose
 * script bridge must not reach other sites, hands other links to the system, and aborts pages
 * that raise SSL errors.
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
        Uri uri = Uri.parse(url);
        if (!Uri.parse(activity.url).getHost().equals(uri.getHost())) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        }
        view.loadUrl(url);
        // Returning true after loadUrl keeps navigation in this WebView.
        return true;
    }
}
