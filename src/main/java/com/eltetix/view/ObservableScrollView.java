/*
 * A scroll view that forwards each onScrollChanged to one optional listener, passing itself and
 * the new and old scroll offsets. OnScrollChangedListener adds nothing to ScrollViewListener, so
 * an implementation of either one can be set.
 */
package com.eltetix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll change to its listener.
 */
public class ObservableScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    /** The same listener under the name the inselect screens use. */
    public interface OnScrollChangedListener extends ScrollViewListener {
    }

    private ScrollViewListener scrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only one listener is held at a time. A new one replaces the old one, and null stops the
     * reports.
     */
    public void setScrollViewListener(ScrollViewListener listener) {
        scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The ScrollView's own handling runs before the listener hears of the change.
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
