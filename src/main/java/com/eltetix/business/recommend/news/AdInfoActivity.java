/*
 * Shows a web page in a WebView, loading the URL from the "url" intent extra and titling the
 * toolbar with the "title" extra. A progress dialog opens in onCreate before loading starts. The
 * WebView client, the Chrome client and the handler each receive this activity.
 */
package com.eltetix.business.recommend.news;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;

/**
 * 广告页面
 */
public class AdInfoActivity extends BaseAppCompatActivity {

    ProgressDialog progressDialog;
    Handler handler = new DismissHandler(this);
    private WebView webView;

    @Override
    public void onToolbarReady(Toolbar toolbar, ActionBar actionBar) {
        toolbar.setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_info);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍候");
        progressDialog.show();

        webView = findView(R.id.ad_info_webview);
        // JavaScript is switched on before loadUrl, so scripts on the loaded page run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new AdInfoWebViewClient(this));
        webView.setWebChromeClient(new AdInfoWebChromeClient(this));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
