/*
 * Footer for a swipe-to-load layout that inflates the xlistview footer layout into itself and
 * switches its hint text and progress bar as the library reports the gesture. onMove picks the
 * normal or ready hint by pull distance, onLoadMore swaps the hint for the progress bar, and
 * onReset restores the normal hint and hides the bar. The remaining callbacks only log.
 */
package com.eltetix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.util.LogUtils;

public class LoadMoreFooterView extends LinearLayout implements com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger,
        com.aspsine.swipetoloadlayout.SwipeTrigger {

    private Context context;
    private View contentView;
    private View progressBar;
    private TextView hintView;

    public LoadMoreFooterView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with a null parent means the XML root's layout params are not applied, so
        // addView gives it default LinearLayout params.
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
        addView(moreView);
        contentView = moreView.findViewById(R.id.xlistview_footer_content);
        progressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
        hintView = (TextView)moreView.findViewById(R.id.xlistview_footer_hint_textview);
    }

    @Override
    public void onComplete() {
        LogUtils.log("my", "--onComplete--");
    }

    @Override
    public void onLoadMore() {
        // Swaps the hint for the progress bar; onReset() swaps them back.
        hintView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        LogUtils.log("my", "--onLoadMore--");
    }

    @Override
    public void onRelease() {
        LogUtils.log("my", "--onRelease--");
    }

    @Override
    public void onReset() {
        LogUtils.log("my", "--onReset--");
        hintView.setText(R.string.xlistview_footer_hint_normal);
        hintView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            // y goes negative when pulling up, and once the pull reaches the footer's own height
            // the ready hint replaces the normal one. For example, with a height of 120, any y of
            // -120 or less shows the ready hint.
            if (y <= -getHeight()) {
                hintView.setText(R.string.xlistview_footer_hint_ready);
                LogUtils.log("my", "RELEASE TO LOAD MORE");
            } else {
                hintView.setText(R.string.xlistview_footer_hint_normal);
                LogUtils.log("my", "SWIPE TO LOAD MORE");
            }
        } else {
            // While the footer returns after loading, the hint is left as it is.
            LogUtils.log("my", "LOAD MORE RETURNING");
        }
    }

    @Override
    public void onPrepare() {
        LogUtils.log("my", "--onPrepare--");
    }
}
