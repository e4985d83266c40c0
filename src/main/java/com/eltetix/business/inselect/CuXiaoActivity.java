/*
 * Loads the URL from the "newsUrl" extra into a WebView with JavaScript enabled. The loading
 * indicator shown at the start is dismissed from onPageFinished of a CuXiaoWebViewClient subclass.
 * A JsBridgeChromeClient registered under "HostApp" with WebBridge handles the page's calls to the
 * app. The WebView is destroyed before the base class's onDestroy runs.
 */
package com.eltetix.business.inselect;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.util.jsbridge.JsBridgeChromeClient;
import com.eltetix.util.jsbridge.WebBridge;

public class CuXiaoActivity extends BaseAppCompatActivity {
    private String newsUrl;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cu_xiao);
        newsUrl = getIntent().getStringExtra("newsUrl");
        webView = findView(R.id.wv_cuxiao);
        initWebView();
    }

    private void initWebView() {
        showLoading();

        String url2 = newsUrl;

        WebSettings webSettings = webView.getSettings();

        // 设置与 JS 交互的权限.
        webSettings.setJavaScriptEnabled(true);

        // super.onPageFinished runs first, so the base client's handling is kept before the
        // spinner is hidden.
        webView.setWebViewClient(new CuXiaoWebViewClient(this) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoading();
            }
        });

        webView.setWebChromeClient(new JsBridgeChromeClient("HostApp", WebBridge.class));

        webView.loadUrl(url2);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }


}
