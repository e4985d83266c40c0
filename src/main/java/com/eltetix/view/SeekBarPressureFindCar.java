/*
 * Two-thumb range slider drawn entirely on a canvas over a fixed, non-linear scale of labels. The
 * low and high thumbs are held as pixel offsets, which touch handling keeps at least minDuration
 * apart. Every touch event converts the offsets to min–max values and back through
 * setProgressLow/High, which invalidates the view. Each onDraw lays out labels, track and thumbs,
 * sets unitValue, and reports positions and scale labels to the listener. loadDrawables must run
 * before any geometry is computed, because the thumb and indicator sizes feed every offset.
 */
package com.eltetix.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.eltetix.R;
import com.eltetix.util.LogUtils;

import java.math.BigDecimal;

public class SeekBarPressureFindCar extends View {

    /**
     * Pixel width of one label interval, assigned in onDraw; valueToLevel divides by it, so levels
     * only make sense once a draw has happened.
     */
    private double unitValue;

    /**
     * Rounds half-up to three decimals via BigDecimal, e.g. 1.23456 becomes 1.235.
     */
    public static double roundToThree(double d) {
        BigDecimal bg = new BigDecimal(d);
        double num = bg.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();

        return num;
    }
    /**
     * Ten slots give nine equal intervals; the blank first and last entries draw no text, and
     * onDraw gives them no tick line.
     */
    private String[] labels = {"","5","8","12","18","25","40","80","100",""};

    /**
     * Drawable state set on a thumb while it is touched; EMPTY_STATE restores the normal look on
     * release.
     */
    private final static int[] PRESSED_WINDOW_FOCUSED_STATE = {
        android.R.attr.state_pressed,
        android.R.attr.state_window_focused
    };
    private final static int[] EMPTY_STATE = {};
    /**
     * Pixel positions of the low and high thumbs; everything else (values, labels, drawing bounds,
     * hit zones) is derived from these two.
     */
    private int offsetLow = 0;
    private int offsetHigh = 0;
    /**
     * Pixel travel that corresponds to maxValue - minValue, fixed in the constructor.
     */
    private int distance = 0;
    private int topMargin = 10;
    /**
     * Extra pixels added on each side of a thumb's hit zone in touchRegion.
     */
    private int touchPadding = 20;
    /**
     * Indicator height plus 20 px, reserved at the top so the drag bubble sits above the labels.
     */
    private int topOffset = 0;
    private int indicatorWidth = 0;
    private boolean lowIndicatorVisible = false;
    private boolean highIndicatorVisible = false;
    private Drawable barDrawable;
    private Drawable progressDrawable;
    private Drawable leftThumb;
    private Drawable rightThumb;
    private Drawable indicatorDrawable;
    private float minValue = 0;
    private float maxValue = 0;
    /**
     * Minimum pixel gap between the two thumbs, set to 10 in the constructor.
     */
    private int minDuration = 0;
    private int viewWidth;
    private int viewHeight;
    private SeekBarChangeListener listener;
    /**
     * Region code from touchRegion taken on ACTION_DOWN; ACTION_MOVE only moves a thumb when it is
     * 1 or 2.
     */
    private int touchFlag = 0;
    private boolean idle = true;
    private int thumbWidth;
    private int thumbHeight;
    private int halfWidth;
    private int halfHeight;

    public SeekBarPressureFindCar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must come first: distance and offsetHigh below use the thumb width this loads.
        loadDrawables(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeekBarPressure,
                defStyle, 0);
        // Attributes are read by position in the SeekBarPressure styleable array: 2 and 1 for the
        // range, 4 and 3 for the layout size.
        minValue = a.getFloat(2, minValue);
        maxValue = a.getFloat(1, maxValue);
        // getLayoutDimension can return the WRAP_CONTENT or MATCH_PARENT codes; the checks below
        // reject them, so sizes are real pixels.
        viewWidth = a.getLayoutDimension(4, "layout_width");
        viewHeight = a.getLayoutDimension(3, "layout_height");
        // For a 600 px view and 40 px thumbs this is 600 - 80 + 20 = 540.
        distance = viewWidth - 2 * thumbWidth + thumbWidth / 2;
        minDuration = 10;
        // Integer division floors the step. For 600 and 40 the step is 560 / 9 = 62, so the product
        // is 558, which is capped at distance.
        offsetHigh = Math.min((labels.length-1)* ((viewWidth-thumbWidth)/(labels.length-1)), distance);
        // Zero counts as "not supplied", so a range that starts or ends at exactly 0 is rejected.
        if (minValue == 0) {
            throw new RuntimeException(a.getPositionDescription() +
                    ": You must supply a minValue attribute.");
        }
        if (maxValue == 0) {
            throw new RuntimeException(a.getPositionDescription() +
                    ": You must supply a maxValue attribute.");
        }
        if (minValue > maxValue) {
            throw new RuntimeException(a.getPositionDescription() +
                    ": The minValue attribute must be smaller than the maxValue attribute.");
        }
        if (minDuration == 0) {
            throw new RuntimeException(a.getPositionDescription() +
                    ": You must supply a duration attribute.");
        }
        if (viewWidth == 0 || viewWidth == LayoutParams.WRAP_CONTENT
                || viewWidth == LayoutParams.FILL_PARENT) {
            throw new RuntimeException(a.getPositionDescription() +
                    ": You must supply a width attribute.");
        }
        if (viewHeight == 0 || viewHeight == LayoutParams.WRAP_CONTENT
                || viewHeight == LayoutParams.FILL_PARENT) {
            throw new RuntimeException(a.getPositionDescription() +
                    ": You must supply a height attribute.");
        }
        a.recycle();
        Log.d("SeekBarPressure", "Constructor-->mMinDuration: " + minDuration + "  mScollBarWidth: " + viewWidth
                + "  mScollBarHeight: " + viewHeight + " mDistance: "
                + distance + " mMax: " + maxValue);
    }

    public SeekBarPressureFindCar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarPressureFindCar(Context context) {
        this(context, null);
    }

    // Maps a pixel position onto the non-linear label scale (5, 8, 12, ... 100); -100 means beyond 100
    private int valueToLevel(double p){
        int l;
        double m = unitValue;
        LogUtils.log("my","P:"+ p+"m:"+ m);
        // Each band of width m covers one label interval and interpolates between its two labels.
        // With m = 62 and p = 93, p is in the second band: (31 / 62) * 3 + 5 = 6.5, rounded to 7.
        if(p<=m){
            l = (int)(Math.round((p / m )*5));
        }else if(p>m && p <=m* 2){
            l = (int)(Math.round(((p-m)/ m)*(3) + 5));
        }else if(p>m*2 && p <=m*3){
            l = (int)(Math.round(((p-m*2)/ m)*(4) + 8));
        }else if(p>m*3 && p <=m*4){
            l = (int)(Math.round(((p-m*3)/ m)*(6) + 12));
        }else if(p>m*4 && p <=m*5){
            l = (int)(Math.round(((p-m*4)/ m)*(7) + 18));
        }else if(p>m*5 && p <=m*6){
            l = (int)(Math.round(((p-m*5)/ m)*(15) + 25));
        }else if(p>m*6 && p <=m*7){
            l = (int)(Math.round(((p-m*6)/ m)*(40) + 40));
        }else if(p>m*7 && p <=m*8){
            l = (int)(Math.round(((p-m*7)/ m)*(20) + 80));
        }else if(p>m*8 ){
            // Callers show -100 as "100+".
            l = -100;
        }else{
            l = 0;
        }
        return l;
    }
    /**
     * Rounds half-up to a whole number via BigDecimal; halves go away from zero, so 2.5 gives 3
     * and -2.5 gives -3.
     */
    private int roundToInt(double d) {
        BigDecimal bg = new BigDecimal(d);
        int num = bg.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        return num;
    }

    public double getMax() {
        return maxValue;
    }

    public double getMin() {
        return minValue;
    }

    /**
     * Linear map from pixels to the value range: with min 1, max 100 and distance 540, offset 270
     * gives 270 * 99 / 540 + 1 = 50.5.
     */
    public double getProgressHigh() {
        return roundToThree(offsetHigh * (maxValue - minValue) / distance + minValue);
    }

    public double getProgressLow() {

        return roundToThree(offsetLow * (maxValue - minValue) / distance + minValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        halfWidth = viewHeight >> 1;
        halfHeight = thumbHeight >> 1;
        // Paints are rebuilt on each draw: marker for ticks, t for scale labels, t2 for the values
        // inside the thumbs, t3 for the bubble text.
        Paint marker = new Paint();
        marker.setColor(getResources().getColor(R.color.line_color));
        marker.setStrokeWidth(2);
        int textSize = getResources().getDimensionPixelSize(R.dimen.seek_bar_textsize);
        int topTextSize = getResources().getDimensionPixelSize(R.dimen.seek_bar_top_textsize);

        Paint t = new Paint();
        t.setTextAlign(Paint.Align.CENTER);
        t.setColor(getResources().getColor(R.color.text_color));
        t.setAntiAlias(true);
        t.setTextSize(topTextSize);

        Paint t2 = new Paint();
        t2.setTextAlign(Paint.Align.CENTER);
        t2.setColor(getResources().getColor(R.color.white));
        t2.setAntiAlias(true);
        t2.setTextSize(textSize);

        Paint t3 = new Paint();
        t3.setTextAlign(Paint.Align.CENTER);
        t3.setAntiAlias(true);
        t3.setColor(getResources().getColor(R.color.red_check));
        t3.setTextSize(topTextSize);
        Paint.FontMetrics fm = t.getFontMetrics();
        // Puts the centre of the font box at y = 0 relative to topOffset, then moves it down 13
        // px.
        float baseline = (fm.bottom - fm.top) / 2 - fm.bottom + 13;

        Log.e("my", "ms:"+ viewWidth + "tw:"+ thumbWidth +"===:"+ (labels.length-1));
        // Integer step between labels. For 600 px and 40 px thumbs it is 520 / 9 = 57, and storing
        // it in unitValue keeps valueToLevel on the same step as the ticks.
        int d = (viewWidth - 2* thumbWidth) / (labels.length-1);
        unitValue = d;
        for(int i= 0; i< labels.length ;i++){
           // Label i is centred at thumbWidth + i * d; because d was floored, the last slot lands
           // at or just before the track's right end.
           canvas.drawText(labels[i],  thumbWidth + i*d,  topOffset +baseline,t);
            if( i != 0 && i!= labels.length-1) {
                canvas.drawLine(  thumbWidth + i * d,  45+ topOffset,  thumbWidth + i * d,  topOffset+ 60, marker);
            }
        }
        int barHeight = getResources().getDimensionPixelSize(R.dimen.seek_bar_height);
        // The track runs from one thumb width in from each edge, 60 px below topOffset.
        barDrawable.setBounds(0+ thumbWidth, topOffset+60, viewWidth- thumbWidth, topOffset + 60+barHeight);
        barDrawable.draw(canvas);
        // The fill runs from offsetLow + thumbWidth / 2 to offsetHigh + thumbWidth / 2, the inner
        // edges of the two thumbs.
        progressDrawable.setBounds(offsetLow + thumbWidth/2, topOffset+60,  offsetHigh+thumbWidth-thumbWidth/2,  topOffset+60+barHeight);
        progressDrawable.draw(canvas);
        // The left thumb is one thumb wide and centred on offsetLow. The right thumb starts at
        // offsetHigh + thumbWidth / 2, so its centre is offsetHigh + thumbWidth. Both sit in the
        // row that touchRegion uses as its hit band.
        leftThumb.setBounds(offsetLow - thumbWidth/2,  18+ 50+ topMargin+ topOffset, offsetLow+thumbWidth-thumbWidth/2,  thumbHeight+ 50+ 18+ topMargin+ topOffset);
        leftThumb.draw(canvas);
        rightThumb.setBounds(offsetHigh + thumbWidth/2, 18+ 50+ topMargin+ topOffset, offsetHigh + thumbWidth + thumbWidth/2,  thumbHeight+ 50+ 18+  topMargin+ topOffset);
        rightThumb.draw(canvas);
        // The listener is called from every draw, so each invalidate, including those from
        // setProgressLow/High, reports the current state.
        if (listener != null) {
            int Padding =getResources().getDimensionPixelSize(R.dimen.seek_bar_width);
            // w is the track width implied by the seek_bar_width dimension. When that dimension
            // equals viewWidth, distance - w is thumbWidth / 2, so progressLow becomes offsetLow -
            // thumbWidth / 2.
            int w = Padding - 2 * thumbWidth;
            LogUtils.log("sssssss", w + "");
            // These are pixel positions, not values in the min–max range; valueToLevel turns them
            // into scale labels.
            double progressLow = roundToThree(offsetLow -(distance -w));
            double progressHigh =roundToThree(offsetHigh -(distance -w));
            LogUtils.log("SeekBarPressure", "onDraw-->mOffsetLow: " + offsetLow + "  mOffsetHigh: " + offsetHigh + "  progressLow: " + progressLow + "  progressHigh: " + progressHigh);

            // The listener gets the pixel positions, the stored slot indexes, the range and both
            // label strings, with level -100 sent as "100+".
            listener.onProgressChanged(this, progressLow, progressHigh,progressLowInt,progressHighInt, maxValue, minValue,valueToLevel(progressLow) == -100?"100+": valueToLevel(progressLow)+"", valueToLevel(progressHigh)==-100?"100+":valueToLevel(progressHigh)+"");
            // Value text is drawn four fifths of the way down each thumb: at offsetLow for the low
            // one, and at offsetHigh + thumbWidth, the right thumb's centre, for the high one.
            canvas.drawText(valueToLevel(progressLow)==-100?"100+":valueToLevel(progressLow)+"", offsetLow, 18+50+ thumbHeight/5*4 + topOffset+ topMargin , t2);
            canvas.drawText(valueToLevel(progressHigh)==-100?"100+":valueToLevel(progressHigh)+"", offsetHigh + thumbWidth, 18 +50+ thumbHeight/5*4 + topOffset+ topMargin, t2);
            // Bubbles appear only while a thumb is dragged. They fill the band reserved by
            // topOffset, from y 0 to the indicator's own height, with the text centred across
            // them.
            if (lowIndicatorVisible) {
                indicatorDrawable.setBounds(offsetLow, 0,  indicatorWidth + offsetLow, + topOffset- 20);
                indicatorDrawable.draw(canvas);
                canvas.drawText(valueToLevel(progressLow)==-100?"100+":valueToLevel(progressLow)+"", offsetLow+ indicatorWidth/2,  ( topOffset- 20)/2+10 , t3);
            }
            if (highIndicatorVisible) {
                indicatorDrawable.setBounds(offsetHigh,0, indicatorWidth + offsetHigh, topOffset-20);
                indicatorDrawable.draw(canvas);
                canvas.drawText(valueToLevel(progressHigh)!=-100?valueToLevel(progressHigh)+"":"100+", offsetHigh+ indicatorWidth/2,  (+ topOffset-20)/2+10, t3);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Log.d("SeekBarPressure", "changed: " + changed + "l:" + l + "t:" + t + "r:" + r + "b:" + b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs: the width is viewWidth and the height fits bubble band,
        // labels, track and thumb row, with 2 px to spare below the thumbs.
        setMeasuredDimension(viewWidth,  thumbHeight+ 50+20+  topMargin+ topOffset);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            idle = false;
            // The region chosen here holds for the whole gesture; regions 0 and 5 leave both
            // thumbs as they are.
            touchFlag = touchRegion(e);
            Log.d("SeekBarPressure", "e.getX: " + e.getX() + "mFlag: " + touchFlag);

            // 滑动左小球
            if (touchFlag == 1) {
                leftThumb.setState(PRESSED_WINDOW_FOCUSED_STATE);
            } else if (touchFlag == 2) {
                // 滑动右小球
                rightThumb.setState(PRESSED_WINDOW_FOCUSED_STATE);
            } else if (touchFlag == 3) {
                // 滑动区域在左小球的左侧或左右两个小球之间
                leftThumb.setState(PRESSED_WINDOW_FOCUSED_STATE);
                // A tap left of the low thumb or before the midpoint jumps the low thumb to it;
                // taps left of x = thumbWidth snap it to thumbWidth / 2.
                if (e.getX() < 0) {
                    // 滑动位置超出滑动条左侧
                    offsetLow = thumbWidth / 2;
                } else if (e.getX() > thumbWidth) {
                    if (e.getX() > viewWidth - thumbWidth) {
                        offsetLow = distance - minDuration;
                    } else {
                        // Centres the thumb on the finger. If that leaves less than minDuration to
                        // the high thumb, the high thumb is pushed right (no further than
                        // distance) and the low one is placed minDuration behind it. With
                        // thumbWidth 40, distance 540 and offsetHigh 540, x = 550 gives 530, so
                        // offsetHigh stays 540 and offsetLow is 530.
                        offsetLow = roundToInt(e.getX() - thumbWidth / 2.0);
                        if ((offsetHigh - minDuration) <= offsetLow) {
                            if (offsetLow + minDuration <= distance) {
                                offsetHigh = offsetLow + minDuration;
                            } else {
                                offsetHigh = distance;
                            }
                            offsetLow = offsetHigh - minDuration;
                        }
                    }
                } else {
                    offsetLow = thumbWidth / 2;
                }
            } else if (touchFlag == 4) {
                // 滑动区域在右小球的右侧或左右两个小球之间
                rightThumb.setState(PRESSED_WINDOW_FOCUSED_STATE);
                // Region 4 moves the high thumb to the tap, pulling the low thumb down when the
                // gap would drop under minDuration, but not below 0.
                if (e.getX() < minDuration) {
                    offsetHigh = minDuration ;
                    offsetLow = offsetHigh - minDuration;
                } else if (e.getX() >= viewWidth - thumbWidth) {
                    offsetHigh = distance ;
                } else {
                    offsetHigh = roundToInt(e.getX() - thumbWidth / 2.0);
                    if ((offsetHigh - minDuration) <= offsetLow) {
                        if (offsetHigh - minDuration >= 0) {
                            offsetLow = offsetHigh - minDuration;
                        } else {
                            offsetLow = 0;
                        }
                        offsetHigh = offsetLow + minDuration;
                    }
                }
            }
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // Only a drag that began on a thumb moves anything; gestures that started in regions 3
            // or 4 ignore later moves.
            if (touchFlag == 1) {
                // 滑动的是左小球
                lowIndicatorVisible = true;
                if (e.getX() < 0) {
                    offsetLow = thumbWidth/2;
                } else if (e.getX() > thumbWidth) {
                    // Near the right end the low thumb is parked at distance - minDuration and the
                    // high thumb at distance, which keeps the minimum gap.
                    if (e.getX() > viewWidth -thumbWidth - minDuration) {
                        offsetLow = distance - minDuration;
                        offsetHigh = offsetLow + minDuration;
                    } else {
                        offsetLow =roundToInt(e.getX() - thumbWidth / 2.0);
                        // Dragging into the high thumb pushes it right, capped at distance.
                        if (offsetHigh - offsetLow <= minDuration) {
                            offsetHigh =offsetLow+ minDuration <= distance ? offsetLow + minDuration : distance;
                        }
                    }
                } else {
                    offsetLow = thumbWidth/2;
                }

            } else if ( touchFlag == 2) {
                // 滑动的是右小球
                highIndicatorVisible = true;
                // Near the left edge the high thumb stops at minDuration + thumbWidth / 2 and the
                // low thumb at thumbWidth / 2, keeping the minDuration gap.
                if (e.getX() < minDuration + thumbWidth) {
                    offsetHigh = minDuration + thumbWidth / 2;
                    offsetLow =  thumbWidth / 2;
                } else if (e.getX() > viewWidth - thumbWidth) {
                    offsetHigh = distance ;
                } else {
                    offsetHigh = roundToInt(e.getX() - thumbWidth / 2.0);
                    // Dragging into the low thumb pushes it left, floored at 0.
                    if ((offsetHigh - offsetLow) <= minDuration) {
                        offsetLow = offsetHigh - minDuration >= 0 ? offsetHigh - minDuration : 0;
                    }
                }
            }
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            // Release or cancel clears the pressed states and bubbles and notifies the listener,
            // whatever region the gesture began in.
            idle = true;
            leftThumb.setState(EMPTY_STATE);
            rightThumb.setState(EMPTY_STATE);
            lowIndicatorVisible = false;
            highIndicatorVisible = false;
            if (listener != null) {
                listener.onTouchReleased();
            }
        }
        // Every event round-trips each offset through the value range and back, which snaps it to
        // a whole pixel and triggers a redraw. With min 1, max 100 and distance 540, offset 480
        // gives 89.0, and 89.0 maps back to 480.
        setProgressLow(roundToThree(offsetLow * (maxValue - minValue) / distance + minValue));
        setProgressHigh(roundToThree(offsetHigh * (maxValue - minValue) / distance + minValue));
        // Returning true consumes ACTION_DOWN, so the rest of the gesture's moves and its release
        // reach this view.
        return true;
    }

    public void setMax(double max) {
        this.maxValue = (float) max;
    }

    public void setMin(double min) {
        this.minValue = (float) min;
    }

    public void setOnSeekBarChangeListener(SeekBarChangeListener l) {
        listener = l;
    }

    public void setProgressHigh(double progress) {
        // Inverse of getProgressHigh: with min 1, max 100 and distance 540, progress 50.5 gives
        // (49.5 / 99) * 540 = 270.
        offsetHigh = roundToInt((progress - minValue) / (maxValue-minValue) * distance );
        invalidate();
    }

    /**
     * Puts the high thumb on a label slot and keeps the index for the listener, without
     * invalidating. With viewWidth 600 and thumbWidth 40, index 3 gives 20 + 3 * 62 = 206.
     */
    public void setProgressHighInt(int index){
        progressHighInt=  index  ;
        offsetHigh= (thumbWidth/2) + index * ((viewWidth -thumbWidth)/(labels.length-1));
    }
    /**
     * Same inverse mapping as setProgressHigh, for the low thumb.
     */
    public void setProgressLow(double progress) {
        offsetLow = roundToInt((progress - minValue) / (maxValue-minValue) * distance);
        invalidate();
    }
    private int progressLowInt;
    private int progressHighInt;
    public void  setProgressLowInt(int index){
        progressLowInt= index;
        offsetLow= (thumbWidth/2) + index * ((viewWidth - thumbWidth)/(labels.length-1));
    }
    /**
     * Thumb and bubble sizes come from the drawables' intrinsic sizes; the left thumb's size is
     * used for both thumbs.
     */
    public void loadDrawables(Context c) {
        Resources res = getResources();
        barDrawable = res.getDrawable(R.drawable.icon_schedule_bg);
        progressDrawable = res.getDrawable(R.drawable.icon_schedule1);
        leftThumb = res.getDrawable(R.drawable.icon_left_bg);
        rightThumb = res.getDrawable(R.drawable.icon_right_bg);
        indicatorDrawable = res.getDrawable(R.drawable.icon_indicate);
        leftThumb.setState(EMPTY_STATE);
        rightThumb.setState(EMPTY_STATE);
        thumbWidth = leftThumb.getIntrinsicWidth();
        thumbHeight = leftThumb.getIntrinsicHeight();
        topOffset = indicatorDrawable.getIntrinsicHeight() + 20;
        indicatorWidth = indicatorDrawable.getIntrinsicWidth();
        Log.d("SeekBarPressure", "init-->mThumbWidth: " + thumbWidth + "  mThumbHeight: " + thumbHeight );

    }

    /**
     * Raises onTouchReleased directly. Unlike onTouchEvent it does not check for a null listener,
     * so one must be set first.
     */
    public void notifyFinished() {
        listener.onTouchReleased();
    }

    /**
     * Returns 1 on the padded low thumb, 2 on the padded high thumb, 3 left of the low thumb or up
     * to the midpoint between thumbs, 4 from there to the right end, 0 elsewhere in the row, 5
     * outside it. The thumb zones are tested first, so they win where padding overlaps a gap. With
     * offsetLow 100, offsetHigh 300 and thumbWidth 40 the midpoint is 220, so x = 200 gives 3.
     */
    public int touchRegion(MotionEvent e) {
        // Vertical band matching the row the thumbs are drawn in.
        int upMost =  topMargin + 50 + thumbHeight + 18 + topOffset;
        int subUpMost = topMargin + 50 + 18 + topOffset;
        if (e.getY() >= subUpMost
                && e.getY() <= upMost
                && e.getX() >= offsetLow - thumbWidth/2  - touchPadding
                && e.getX() <= (offsetLow + thumbWidth/2+ touchPadding)) {
            return 1;
        } else if (e.getY() >= subUpMost && e.getY() <= upMost
                && e.getX() >= (offsetHigh+ thumbWidth/2 - touchPadding)
                && e.getX() <= (offsetHigh + thumbWidth+ thumbWidth /2 + touchPadding)) {
            return 2;
        } else if (e.getY() >= subUpMost && e.getY() <= upMost
                && ((e.getX() >= 0 && e.getX() < offsetLow)
                || (e.getX() > offsetLow + thumbWidth && e.getX() <= (double) (offsetHigh + offsetLow + thumbWidth) / 2))) {
            return 3;
        } else if (e.getY() >= subUpMost
                && e.getY() <= upMost
                && ((e.getX() > (double) (offsetHigh + offsetLow + thumbWidth) / 2 && e.getX() < offsetHigh)
                || (e.getX() > offsetHigh + thumbWidth && e.getX() <= viewWidth))) {
            return 4;
        } else if (e.getX() >= 0
                && e.getX() <= viewWidth
                && e.getY() >= subUpMost
                && e.getY() <= upMost) {
            return 0;
        } else {
            return 5;
        }
    }

    /**
     * onProgressChanged fires from every onDraw with pixel-based positions and labels;
     * onTouchReleased fires on release, on cancel, or through notifyFinished.
     */
    public interface SeekBarChangeListener {
        void onTouchReleased();

        void onProgressChanged(SeekBarPressureFindCar seekBar, double progressLow, double progressHigh,int progressLowInt,int progressHighInt, double max, double min,String pl,String ph);
    }
}
