/*
 * Header for a swipe-to-refresh layout that plays a looping animation: topBg slides sideways while
 * fading in and out, topCar bobs vertically, and topCarLine sweeps sideways while stretching. The
 * animators are built once in init. onPrepare starts all three and onReset ends them, while onMove
 * does nothing and the other callbacks only log. The two nested interpolators shape the fade and
 * the stretch as a trapezoid and a triangle within each cycle.
 */
package com.eltetix.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.util.LogUtils;

public class RefreshHeaderView extends LinearLayout implements com.aspsine.swipetoloadlayout.SwipeRefreshTrigger,
        com.aspsine.swipetoloadlayout.SwipeTrigger {

    private ImageView topCarLine;
    private ImageView topBg;
    private ImageView topCar;
    private LinearLayout headerView;
    private TextView hintView;

    private ObjectAnimator topCarAnimator;
    private AnimatorSet topCarLineAnimator;
    private AnimatorSet topBgAnimator;

    public RefreshHeaderView(Context context) {
        super(context);
        init(context);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        addView(headerView);
        // findViewById runs on this view after addView, so it searches the inflated header. Before
        // addView these lookups would return null.
        hintView = (TextView)findViewById(R.id.xlistview_header_hint_textview);
        topBg = (ImageView)findViewById(R.id.refresh_top_bg);
        topCar = (ImageView)findViewById(R.id.refresh_top_car);
        topCarLine = (ImageView)findViewById(R.id.refresh_top_car_line);
        // The animators target the views found above, so they must be built after the lookups.
        createAnimators();
    }

    private void startAnimations() {
        topBgAnimator.start();
        topCarAnimator.start();
        topCarLineAnimator.start();
    }

    private void stopAnimations() {
        // end() rather than cancel() sends each animator to its final values instead of freezing
        // the views mid-cycle.
        topBgAnimator.end();
        topCarAnimator.end();
        topCarLineAnimator.end();
    }

    private void createAnimators() {
        // Translation values are in pixels, so the background moves from 282 to -282 in each
        // cycle.
        ObjectAnimator topBgTranslateAnimator = ObjectAnimator.ofFloat(topBg, "translationX",
                282, -282);
        ObjectAnimator topBgAlphaAnimator = ObjectAnimator.ofFloat(topBg, "alpha",
                0f, 1f);
        // With 1000 repeats of a one-second cycle, this runs for about 17 minutes unless onReset() ends
        // it first.
        topBgTranslateAnimator.setRepeatCount(1000);
        topBgAlphaAnimator.setRepeatCount(1000);
        topBgAlphaAnimator.setInterpolator(new TrapezoidInterpolator());
        topBgAnimator = new AnimatorSet();
        topBgAnimator.playTogether(topBgTranslateAnimator, topBgAlphaAnimator);
        // A duration set on the set applies to each child, so every cycle of both animators lasts
        // 1000 ms.
        topBgAnimator.setDuration(1000);

        // With the triangle interpolator, topCar goes from 2 to -2 pixels by mid-cycle and back to
        // 2 by its end.
        topCarAnimator = ObjectAnimator.ofFloat(topCar, "translationY", 2, -2);
        topCarAnimator.setRepeatCount(1000);
        topCarAnimator.setInterpolator(new TriangleInterpolator());
        topCarAnimator.setDuration(1000);

        ObjectAnimator topCarLineTranslateAnimator = ObjectAnimator.ofFloat(topCarLine, "translationX",
                150, -150);
        ObjectAnimator topCarLineScaleAnimator = ObjectAnimator.ofFloat(topCarLine, "scaleX",
                0f, 1f);
        topCarLineTranslateAnimator.setRepeatCount(1000);
        topCarLineScaleAnimator.setRepeatCount(1000);
        // Only the scale uses the triangle, so the line is at full width mid-sweep (translation 0)
        // and at zero width at both ends.
        topCarLineScaleAnimator.setInterpolator(new TriangleInterpolator());
        topCarLineAnimator = new AnimatorSet();
        topCarLineAnimator.playTogether(topCarLineTranslateAnimator, topCarLineScaleAnimator);
        topCarLineAnimator.setDuration(1000);
    }

    // Rises over the first 30%, holds at 1 up to 70%, then falls back.
    public class TrapezoidInterpolator implements Interpolator {

        @Override
        public float getInterpolation(float input) {
            double value = 0;
            // For example, 0.15 gives 0.5, 0.5 gives 1 and 0.85 gives 0.5, so the alpha fades in,
            // holds, and fades out.
            if (input > 0.3 && input <= 0.7) {
                value = 1;
            } else {
                if (input >= 0 && input <= 0.3) {
                    value = (input) / (0.3f);
                } else {
                    value = (1 - input) / (0.3f);
                }
            }
            return (float) value;
        }
    }

    // Rises to 1 at the midpoint, then falls back.
    public class TriangleInterpolator implements Interpolator {

        @Override
        public float getInterpolation(float input) {
            double value = 0;
            // For example, 0.25 gives 0.5, 0.5 gives 1 and 1 gives 0.
            if (input >= 0 && input < 0.5) {
                value = input / (0.5f);
            } else {
                value = (1 - input) / (0.5f);
            }
            return (float) value;
        }
    }

    @Override
    public void onComplete() {
        LogUtils.log("my", "onComplete");
    }

    /**
     * Drag distance is ignored here, and hintView's text is never changed by this class.
     */
    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
    }

    @Override
    public void onRelease() {
        LogUtils.log("my", "onRelease");
    }

    @Override
    public void onReset() {
        stopAnimations();
        LogUtils.log("my", "onReset");
    }

    @Override
    public void onPrepare() {
        // The animations start here rather than in onRefresh, and onReset is the only place that
        // stops them.
        startAnimations();
        LogUtils.log("my", "onPrepare");
    }

    @Override
    public void onRefresh() {
        LogUtils.log("my", "onRefresh");
    }
}
