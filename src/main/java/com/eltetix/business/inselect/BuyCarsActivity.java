/*
 * Shows a car pickup guide as a web page in a WebView with JavaScript enabled, keeping a loading
 * indicator up until the page finishes. Unlike the test-drive guide, it installs no JavaScript
 * bridge. Statistics start and end calls pair up in onCreate and onDestroy under the same page
 * name.
 */
package com.eltetix.business.inselect;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;

/**
 * 提车
 */
public class BuyCarsActivity extends BaseAppCompatActivity {

    private WebView webView;

    private void setupWebView() {
        showLoading();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoading();
            }
        });
        webView.loadUrl("http://www.carapp.example/app/app_tiche_wap.x");
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar actionBar) {
        toolbar.setTitle("提车");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_cars);
        StatService.onPageStart(context, "新手指引-提车");
        // The WebView must be found before setupWebView runs, because that method uses it at once.
        webView = findView(R.id.wv_select_car);
        setupWebView();
    }
    
    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown runs.
        webView.destroy();
        StatService.onPageEnd(context, "新手指引-提车");
        super.onDestroy();
    }

}
