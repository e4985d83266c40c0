/*
 * Shows the company profile page in a full-screen WebView with its own title bar. The back item
 * closes the activity, and the share item opens ShareAction with this page's URL, a fixed title
 * and a fixed summary. onCreate hides the action bar, binds the two title-bar clicks, then
 * configures and loads the WebView. onDestroy destroys the WebView once the activity goes away.
 */
package com.eltetix.business.my;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.share.ShareAction;
import com.eltetix.util.jsbridge.JsBridgeChromeClient;
import com.eltetix.util.jsbridge.WebBridge;

public class CompanyDesActivity extends BaseAppCompatActivity {
    private WebView webView;
    private TextView shareButton;
    private LinearLayout backLayout;
    /**
     * This is set in onCreate and used both as the page to load and as the share link.
     */
    String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_des);
        hideActionBar();
        webView=(WebView) findViewById(R.id.wv_company);
        shareButton=findView(R.id.tv_name_title_share);
        backLayout=findView(R.id.ll_name_title_back);
         url="https://www.company.example/qctm/app/companyProfile.x?type=1";
        bindListeners();
        configureWebView(url);
    }
    private void configureWebView(String url){
        webView.removeAllViews();
        // JavaScript, DOM storage and file and content access are turned on for the loaded page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAppCacheEnabled(true);
        // Overview mode together with a wide viewport scales the page to fit the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setDomStorageEnabled(true);
        if (webView != null) {
            webView.setWebViewClient(new CompanyDesWebViewClient(this));
            // TEXT_AUTOSIZING exists only from KitKat (API 19) onward, so older devices fall back
            // to NORMAL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } else {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }
            webView.loadUrl(url);
            // The chrome client is built with the name HostApp and the WebBridge class.
            webView.setWebChromeClient(new JsBridgeChromeClient("HostApp", WebBridge.class));
        }

    }
    private void bindListeners(){
        shareButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_name_title_back:
                finish();
                break;
            case R.id.tv_name_title_share:
                Intent intent=new Intent(this, ShareAction.class);
                // These four extras make up the whole share request, and the URL is the same one
                // loaded above.
                intent.putExtra("type",1);
                intent.putExtra("title","示例科技公司介绍");
                intent.putExtra("url",url);
                intent.putExtra("content","示例科技是一家数据驱动消费的互联网科技公司");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }
}
