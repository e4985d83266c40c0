/*
 * Loads a fixed HTTPS page into a WebView with JavaScript and DOM storage enabled.
 * SelectCarsWebViewClient receives page events, and a JsBridgeChromeClient exposes WebBridge to
 * the page under the name "HostApp". onCreate sets the layout, records a page-start statistics
 * event, and calls findViews, which binds the WebView and starts the load. onDestroy destroys the
 * WebView and records the page-end event under the same label.
 */
package com.eltetix.business.inselect;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.util.jsbridge.JsBridgeChromeClient;
import com.eltetix.util.jsbridge.WebBridge;

/**
 * 新手指引 选车 页面
 */
public class SelectCarsActivity extends BaseAppCompatActivity {

    private WebView webView;

    private void setupWebView() {
        showLoading();

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Without this, the page cannot use localStorage or sessionStorage inside the WebView.
        webSettings.setDomStorageEnabled(true);

        // The client is handed this activity, unlike the anonymous client in the reserve page.
        webView.setWebViewClient(new SelectCarsWebViewClient(this));
        webView.setWebChromeClient(new JsBridgeChromeClient("HostApp", WebBridge.class)); // 这里的 HostApp 要与js保持一致
        String url = "https://www.carhub.example/app/app_xuanche_wap.x";
        webView.loadUrl(url);
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, ActionBar mActionBar) {
        toolbar.setTitle("选车");
    }


    /**
     * Must run after setContentView, because it looks up the WebView and immediately starts
     * loading through it.
     */
    private void findViews() {
        webView = findView(R.id.wv_select_car);
        setupWebView();

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_cars);

        StatService.onPageStart(context, "新手指引-选车");
        findViews();
        emptySetup();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        StatService.onPageEnd(context, "新手指引-选车");
        super.onDestroy();
    }

    private void emptySetup() {

    }
}
