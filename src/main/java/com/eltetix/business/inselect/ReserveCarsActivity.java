/*
 * Loads a fixed HTTPS page into a WebView with JavaScript enabled, and shows a loading indicator
 * from setup until the page finishes. onCreate records a page-start statistics event, binds the
 * WebView and then calls init, so the view exists before init uses it. onDestroy destroys the
 * WebView and records the page-end event under the same label.
 */
package com.eltetix.business.inselect;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.util.jsbridge.JsBridgeChromeClient;
import com.eltetix.util.jsbridge.WebBridge;

/**
 * <p>Description: 新手指引 定车 栏目</p>
 */
public class ReserveCarsActivity extends BaseAppCompatActivity {

    private WebView           webView;
    private void init() {
        showLoading();

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hiding the indicator here pairs with showLoading at the top of init.
                dismissLoading();
            }
        });
        // Page scripts reach WebBridge under the name "HostApp", so the page and this string must
        // match.
        webView.setWebChromeClient(new JsBridgeChromeClient("HostApp", WebBridge.class));
        String url = "https://www.carhub.example/app/app_dingche_wap.x";
        webView.loadUrl(url);
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, ActionBar mActionBar) {
        toolbar.setTitle("定车");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_cars);

        StatService.onPageStart(context, "新手指引-订车");
        webView = findView(R.id.wv_select_car);
        init();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        StatService.onPageEnd(context, "新手指引-订车");
        super.onDestroy();
    }
}
