/*
 * Loads a page into a WebView with JavaScript and DOM storage turned on, and exposes WebBridge to
 * the page through a JsBridgeChromeClient named "HostApp". A broadcast receiver for the
 * "APPLY_KANKE" action is registered in onCreate and unregistered in onDestroy, so it lasts as
 * long as the activity. submitApply posts a phone number and a code, and KanWenApplyCallback,
 * which is given this activity, handles the reply.
 */
package com.eltetix.business.my;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.util.jsbridge.JsBridgeChromeClient;
import com.eltetix.util.jsbridge.WebBridge;
import com.lzy.okgo.model.HttpParams;

public class KanWenApplyActivity extends BaseAppCompatActivity {
    private WebView webView;

    private String url;
    /**
     * Created with the field, so it already exists when registerApplyReceiver runs in onCreate.
     */
    private BroadcastReceiver receiver = new ApplyKankeReceiver(this);

    private void initWebView() {
        url = "https://www.carreview.example/moblie/apply_kanke.x";
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new ApplyWebViewClient(this));
        webView.setWebChromeClient(new JsBridgeChromeClient("HostApp", WebBridge.class));
        webView.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kan_wen_apply);
        // Registered before the WebView is set up, so the receiver is in place before the page
        // starts loading.
        registerApplyReceiver();
        webView = findView(R.id.wv_kanwen);
        initWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
        // Pairs with the registration in onCreate; Android reports a receiver that is still
        // registered after its activity is destroyed as leaked.
        unregisterApplyReceiver();
    }

    private void unregisterApplyReceiver() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    private void registerApplyReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("APPLY_KANKE");
        // Integer.MAX_VALUE puts this receiver first when APPLY_KANKE is sent as an ordered
        // broadcast.
        filter.setPriority(Integer.MAX_VALUE);
        context.registerReceiver(receiver, filter);
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar actionBar) {
        toolbar.setTitle("申请侃客");
    }

    /**
     * 提交申请
     */
    void submitApply(String phone, String code) {
        // Phone and code are sent as form fields, and KanWenApplyCallback, given this activity,
        // handles the response.
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("code", code);
        com.lzy.okgo.OkGo.post("http://www.carreview.example/kanke/addKanKe.x")
                .params(params)
                .execute(new KanWenApplyCallback(this));
    }
}
