/*
 * Shows each page title the WebView reports in the hosting activity's toolbar.
 */
package com.eltetix.business.recommend.news;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AdInfoWebChromeClient extends WebChromeClient {
    final AdInfoActivity activity;

    AdInfoWebChromeClient(AdInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // This runs whenever the WebView reports a title, so the toolbar keeps up as the user
        // moves between pages.
        activity.toolbar.setTitle(title);
    }
}
