// Stand-in for aspsine SwipeToLoadLayout (com.aspsine.swipetoloadlayout): pull down to refresh, pull up at the end to load more.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {
    private static final int DEFAULT = 0, REFRESHING = 1, LOADING_MORE = 2, DRAG_REFRESH = 3, DRAG_LOAD_MORE = 4;

    private View headerView, targetView, footerView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true, loadMoreEnabled = true;
    private int status = DEFAULT;
    /** Positive while the header shows, negative while the footer shows. */
    private int offset;
    private float downY;
    private final int touchSlop;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = findChild("swipe_refresh_header");
        targetView = findChild("swipe_target");
        footerView = findChild("swipe_load_more_footer");
        if (targetView == null && getChildCount() == 3) {
            headerView = getChildAt(0);
            targetView = getChildAt(1);
            footerView = getChildAt(2);
        }
    }

    private View findChild(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** true starts a refresh (header triggers, then the listener); false ends a running one. */
    public void setRefreshing(boolean refreshing) {
        if (!refreshEnabled || headerView == null) return;
        if (refreshing && status == DEFAULT) {
            trigger(headerView).onPrepare();
            startRefresh(true);
        } else if (!refreshing && status == REFRESHING) {
            finish(headerView);
        }
    }

    /** true starts loading more (footer triggers, then the listener); false ends a running one. */
    public void setLoadingMore(boolean loadingMore) {
        if (!loadMoreEnabled || footerView == null) return;
        if (loadingMore && status == DEFAULT) {
            trigger(footerView).onPrepare();
            startLoadMore(true);
        } else if (!loadingMore && status == LOADING_MORE) {
            finish(footerView);
        }
    }

    private static SwipeTrigger trigger(View view) {
        return (SwipeTrigger) view;
    }

    private void startRefresh(boolean automatic) {
        status = REFRESHING;
        moveTo(headerView, headerView.getMeasuredHeight(), false, automatic);
        trigger(headerView).onRelease();
        ((SwipeRefreshTrigger) headerView).onRefresh();
        // Runs synchronously inside setRefreshing or the touch release. The library calls it once
        // the header has scrolled into its refreshing position.
        if (refreshListener != null) refreshListener.onRefresh();
    }

    private void startLoadMore(boolean automatic) {
        status = LOADING_MORE;
        moveTo(footerView, -footerView.getMeasuredHeight(), false, automatic);
        trigger(footerView).onRelease();
        ((SwipeLoadMoreTrigger) footerView).onLoadMore();
        if (loadMoreListener != null) loadMoreListener.onLoadMore();
    }

    private void finish(View view) {
        trigger(view).onComplete();
        status = DEFAULT;
        moveTo(view, 0, true, true);
        trigger(view).onReset();
    }

    /**
     * Jumps straight to the new offset with one onMove call. The library scrolls there over time,
     * sending many onMove calls along the way.
     */
    private void moveTo(View view, int y, boolean isComplete, boolean automatic) {
        offset = y;
        trigger(view).onMove(y, isComplete, automatic);
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && status == DEFAULT && targetView != null) {
            float dy = event.getY() - downY;
            if (dy > touchSlop && refreshEnabled && headerView != null && !targetView.canScrollVertically(-1)) {
                status = DRAG_REFRESH;
                trigger(headerView).onPrepare();
            } else if (dy < -touchSlop && loadMoreEnabled && footerView != null && !targetView.canScrollVertically(1)) {
                status = DRAG_LOAD_MORE;
                trigger(footerView).onPrepare();
            }
        }
        return status == DRAG_REFRESH || status == DRAG_LOAD_MORE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return true;
        }
        if (status != DRAG_REFRESH && status != DRAG_LOAD_MORE) {
            if (action == MotionEvent.ACTION_MOVE) onInterceptTouchEvent(event);
            return true;
        }
        int dy = (int) (event.getY() - downY);
        if (action == MotionEvent.ACTION_MOVE) {
            // The offset follows the finger one to one. The library scales the drag by its drag
            // ratio, so a pull here moves the content farther per pixel.
            if (status == DRAG_REFRESH) moveTo(headerView, Math.max(0, dy), false, false);
            else moveTo(footerView, Math.min(0, dy), false, false);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The release threshold here is the header's measured height. The library uses its
            // refresh trigger offset, which can be set apart from that height.
            if (status == DRAG_REFRESH && offset >= headerView.getMeasuredHeight()) {
                startRefresh(false);
            } else if (status == DRAG_LOAD_MORE && -offset >= footerView.getMeasuredHeight()) {
                startLoadMore(false);
            } else {
                View view = status == DRAG_REFRESH ? headerView : footerView;
                status = DEFAULT;
                moveTo(view, 0, true, false);
                trigger(view).onReset();
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (headerView != null) measureChild(headerView, widthMeasureSpec, unspecified);
        if (footerView != null) measureChild(footerView, widthMeasureSpec, unspecified);
        if (targetView != null) {
            targetView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses one fixed layout that shifts header, content and footer together by offset. The
        // library's swipe styles, which can keep the content still or place the header above it,
        // are not read here.
        int left = getPaddingLeft(), top = getPaddingTop() + offset;
        int bottom = getHeight() - getPaddingBottom() + offset;
        if (headerView != null) {
            headerView.layout(left, top - headerView.getMeasuredHeight(), left + headerView.getMeasuredWidth(), top);
        }
        if (targetView != null) {
            targetView.layout(left, top, left + targetView.getMeasuredWidth(), bottom);
        }
        if (footerView != null) {
            footerView.layout(left, bottom, left + footerView.getMeasuredWidth(), bottom + footerView.getMeasuredHeight());
        }
    }
}
