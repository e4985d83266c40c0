/*
 * Extends ListView with a pull-to-refresh header and a load-more footer, driven by flags that
 * touch and scroll events update. onTouchEvent grows the header container by a fraction of each
 * finger move, and a release past the content's natural height calls startRefresh. The footer
 * starts a load when tapped, when an upward drag ends with the last row shown, or when a fling
 * reaches it. The view registers itself as its own scroll listener and forwards every callback to
 * the client's listener. The footer row is only attached by setAdapter, and each round stays open
 * until the caller invokes stopRefresh or stopLoadMore.
 */
package com.eltetix.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetix.R;

/**
 * ListView with a pull-to-refresh header (row 0) and a load-more footer.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Called from startRefresh and startLoadMore; the caller ends each round with stopRefresh or
     * stopLoadMore, which clear the flags that hold the header open or block new loads.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The footer's click handler checks for this type, so a plain OnScrollListener gets scroll
     * events but no footer taps.
     */
    public interface XListScrollListener extends AbsListView.OnScrollListener {
        void onFooterClick(View footerView);
    }

    /**
     * Divides finger travel before it is added to the header height: a 90 px drag grows the header
     * by 50 px.
     */
    private static final float PULL_RATIO = 1.8f;

    /**
     * Raw Y of the previous touch event; -1 means no gesture is under way.
     */
    private float lastY = -1;
    /**
     * Last state passed to onScrollStateChanged; onScroll only starts a load while this is a
     * fling.
     */
    private int scrollState = SCROLL_STATE_IDLE;
    private OnScrollListener scrollListener;
    private IXListViewListener listViewListener;

    private LinearLayout headerContainer;
    private View headerContent;
    private TextView headerHint;
    private int headerHeight;
    private boolean enablePullRefresh = true;
    /**
     * Set from startRefresh until stopRefresh; while set, a release snaps the header back to its
     * full content height instead of closing it.
     */
    private boolean pullRefreshing;

    private View footerView;
    private View footerContent;
    private View footerProgress;
    private TextView footerHint;
    private boolean enablePullLoad;
    /**
     * Set from startLoadMore until stopLoadMore; while set, footerShown is false, so drags and
     * flings start no second load, and footer taps are ignored.
     */
    private boolean pullLoading;
    /**
     * Set by an upward move while the footer is shown, so the following release starts a load;
     * every release clears it.
     */
    private boolean footerReady;
    /**
     * Makes setAdapter add the footer only once, even when the adapter is replaced.
     */
    private boolean footerAdded;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Goes to super because the override below only stores the client's listener; the view
        // must listen itself to notice flings.
        super.setOnScrollListener(this);
        // The list measures a row of height 0 as unbounded, so the pulled height is set on a
        // container inside the header row.
        headerContainer = new LinearLayout(context);
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        // Bottom gravity keeps the content's lower edge in view while the container is shorter
        // than the content.
        headerContainer.setGravity(Gravity.BOTTOM);
        headerContent = LayoutInflater.from(context).inflate(R.layout.xlistview_header, headerContainer, false);
        headerHint = (TextView) headerContent.findViewById(R.id.xlistview_header_hint_textview);
        // A fixed content height lets the container show only its bottom part while pulling.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Measured once with no height bound, so headerHeight is the content's natural height, the
        // pull needed to start a refresh.
        headerContent.measure(unspecified, getChildMeasureSpec(unspecified, 0, headerContent.getLayoutParams().height));
        headerHeight = headerContent.getMeasuredHeight();
        headerContent.getLayoutParams().height = headerHeight;
        headerContainer.addView(headerContent);
        LinearLayout headerView = new LinearLayout(context);
        // The container starts at height 0, so the header row is closed until pulled.
        headerView.addView(headerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // Added as a non-selectable header, so it is position 0 and getFirstVisiblePosition() == 0
        // means it can be pulled.
        addHeaderView(headerView, null, false);

        footerView = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, this, false);
        footerContent = footerView.findViewById(R.id.xlistview_footer_content);
        footerProgress = footerView.findViewById(R.id.xlistview_footer_progressbar);
        footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
        // Footer content and spinner stay hidden until setPullLoadEnable(true).
        footerContent.setVisibility(View.GONE);
        footerProgress.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in at the first adapter set rather than in init.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView, null, false);
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    public void setXListViewListener(IXListViewListener l) {
        listViewListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        // INVISIBLE keeps the content's layout size, and closing the container hides the row
        // entirely.
        headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        if (enable) {
            pullLoading = false;
            footerContent.setVisibility(View.VISIBLE);
            showFooterHint(R.string.xlistview_footer_hint_normal);
            // A tap notifies an XListScrollListener even during a load, but only starts a load
            // when none is under way.
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (scrollListener instanceof XListScrollListener) {
                        ((XListScrollListener) scrollListener).onFooterClick(v);
                    }
                    if (!pullLoading) {
                        startLoadMore();
                    }
                }
            });
        } else {
            footerContent.setVisibility(View.GONE);
            footerView.setOnClickListener(null);
        }
    }

    public void stopRefresh() {
        // Acts only during a refresh, so extra calls leave the header alone.
        if (pullRefreshing) {
            pullRefreshing = false;
            headerHint.setText("下拉刷新");
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (pullLoading) {
            pullLoading = false;
            showFooterHint(R.string.xlistview_footer_hint_normal);
        }
    }

    /**
     * Refreshes without a pull; it does not check pullRefreshing, so a second call runs onRefresh
     * again.
     */
    public void autoRefresh() {
        setSelection(0);
        startRefresh();
    }

    private void startRefresh() {
        pullRefreshing = true;
        headerHint.setText("正在刷新...");
        // Holds the header open at exactly the content height for the whole refresh.
        setHeaderHeight(headerHeight);
        if (listViewListener != null) {
            listViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        pullLoading = true;
        // Disarms any upward drag so the release ending this gesture neither starts a second load
        // nor rewrites the hint.
        footerReady = false;
        footerHint.setVisibility(View.GONE);
        footerProgress.setVisibility(View.VISIBLE);
        if (listViewListener != null) {
            listViewListener.onLoadMore();
        }
    }

    private void showFooterHint(int resId) {
        footerProgress.setVisibility(View.GONE);
        footerHint.setVisibility(View.VISIBLE);
        footerHint.setText(resId);
    }

    /**
     * The container's layout height is the pulled height; it is 0 while closed.
     */
    private int getVisibleHeaderHeight() {
        return headerContainer.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        // Negative heights from an upward drag clamp to 0, which closes the header.
        lp.height = Math.max(height, 0);
        headerContainer.setLayoutParams(lp);
    }

    private boolean footerShown() {
        // getCount() includes the header and footer rows, so this holds when the footer row is the
        // last one visible.
        return enablePullLoad && !pullLoading && getLastVisiblePosition() == getCount() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers gestures whose ACTION_DOWN never reached this method: the first move then gives a
        // delta of 0.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header follows the finger when the top row is shown and the header is
                // already open or the finger moves down; an upward move then shrinks it.
                if (enablePullRefresh && getFirstVisiblePosition() == 0
                        && (getVisibleHeaderHeight() > 0 || deltaY > 0)) {
                    // Example: header open at 40 px, finger moves 18 px down: 40 + 18 / 1.8 = 50.
                    setHeaderHeight((int) (getVisibleHeaderHeight() + deltaY / PULL_RATIO));
                    if (!pullRefreshing) {
                        // The text tells whether a release now would refresh: above headerHeight
                        // it shows the release text, otherwise the pull text.
                        headerHint.setText(getVisibleHeaderHeight() > headerHeight ? "松开刷新" : "下拉刷新");
                    }
                } else if (deltaY < 0 && !footerReady && footerShown()) {
                    footerReady = true;
                    footerHint.setText(R.string.xlistview_footer_hint_ready);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (enablePullRefresh && getVisibleHeaderHeight() > 0) {
                    // Example with headerHeight 100: released at 130, a refresh starts and the
                    // header settles at 100; released at 70, it closes; during a refresh it
                    // returns to 100.
                    if (!pullRefreshing && getVisibleHeaderHeight() > headerHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(pullRefreshing ? headerHeight : 0);
                    }
                }
                if (footerReady && footerShown()) {
                    startLoadMore();
                } else if (footerReady) {
                    footerHint.setText(R.string.xlistview_footer_hint_normal);
                }
                footerReady = false;
                break;
        }
        // Always passed on, so the list still scrolls; header changes come on top of the list's
        // own handling.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Kept for onScroll, which receives only positions.
        this.scrollState = scrollState;
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A fling that reaches the footer loads without a drag; footerShown stops repeats while
        // the load runs.
        if (scrollState == SCROLL_STATE_FLING && footerShown()) {
            startLoadMore();
        }
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
