/*
 * Shows a test-drive guide as a web page in a WebView with JavaScript enabled. A bridge client
 * exposes WebBridge to the page under the name HostApp. A loading indicator covers the page until
 * it finishes loading, and page-statistics start and end calls bracket the activity's lifetime.
 */
package com.eltetix.business.inselect;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.util.jsbridge.JsBridgeChromeClient;
import com.eltetix.util.jsbridge.WebBridge;

/**
 * 试驾教程
 */
public class AttemptDriverCarActivity extends BaseAppCompatActivity {

    private WebView webView;

    private void initViews() {
        webView = findView(R.id.wv_select_car);
        setupWebView();
    }

    private void setupWebView() {
        // Loading is dismissed only from onPageFinished, so a page that never finishes keeps the
        // indicator up.
        showLoading();
        webView.getSettings().setJavaScriptEnabled(true);
        JsBridgeChromeClient webChromeClient = new JsBridgeChromeClient("HostApp", WebBridge.class);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoading();
            }
        });
        webView.loadUrl("https://www.carapp.example/app/app_shijia_wap.x");
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar actionBar) {
        toolbar.setTitle("试驾");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_attempt_driver_car);
        StatService.onPageStart(context, "新手指引-试驾");
        initViews();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, and the statistics page name must match
        // the one passed to onPageStart.
        webView.destroy();
        StatService.onPageEnd(context, "新手指引-试驾");
        super.onDestroy();
    }

}
