/*
 * Shows the user agreement by loading a remote page into a WebView, and sets the toolbar title
 * from the base activity's onToolbarReady hook.
 */
package com.eltetix.business.auth;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;

/**
 * 用户协议页面
 */

public class AgreementActivity extends BaseAppCompatActivity {


    private WebView webView;


    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar toolbarActionBar) {

        toolbar.setTitle("用户协议");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_agreement);

        webView = findView(R.id.agreement_webview);
        // JavaScript and DOM storage are switched on before loadUrl so that the page's scripts and
        // storage are available on its first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("http://www.carapp.example/wap/user_agreement/?type=1");
    }
}
