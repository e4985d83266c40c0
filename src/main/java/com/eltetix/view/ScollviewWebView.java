/*
 * A WebView that passes every scroll change, as the new left and top followed by the old ones, to
 * one optional ScrollListener after the WebView's own handling; setting null stops the reports.
 */
package com.eltetix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that reports its scroll changes.
 */
public class ScollviewWebView extends WebView {

    public interface ScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private ScrollListener scrollListener;

    public ScollviewWebView(Context context) {
        super(context);
    }

    public ScollviewWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A later call replaces the earlier listener.
     */
    public void setOnScrollChangedCallback(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
