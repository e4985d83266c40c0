/*
 * Draws a two-thumb range slider over a fixed row of labels, holding each thumb's position as a
 * pixel offset (mOffsetLow, mOffsetHigh) from 0 to mDistance. The constructor loads the drawables
 * first, then derives the travel distance from the required width attribute. onTouchEvent
 * classifies each press with getTouchedThumb, then moves or jumps the offsets, pushing the other
 * thumb when the two come within mMinDuration. It then round-trips both offsets through
 * setProgressLow/High, which invalidate. Each onDraw paints labels, track, range and thumbs; when
 * a listener is set, it turns the offsets into label values with valueToLabel's piecewise scale
 * and reports them, and the end of a gesture reports onStopTracking.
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

import com.eltetix.R;
import com.eltetix.util.LogUtils;

import java.math.BigDecimal;

/**
 * Seek bar with two thumbs that select a range over a row of labels
 */
public class SeekBarPressure extends View
{
    /**
     * Drawable state sets: the empty one shows a thumb at rest, and the pressed/focused pair is
     * shown while its gesture lasts.
     */
    private static final int[] EMPTY_STATE = new int[0];
    private static final int[] PRESSED_FOCUSED_STATE = {android.R.attr.state_pressed, android.R.attr.state_window_focused};

    private Drawable mTrackDrawable;
    /**
     * Ten slots are drawn evenly across the track; the empty first and last entries hold space at
     * both ends, and the eight numbers are the breakpoints that valueToLabel interpolates between.
     */
    private String[] labels ={"","5","8","12","18","25","40","80","100",""};
    private Drawable mRangeDrawable;
    private Drawable mLeftThumbDrawable;
    private Drawable mRightThumbDrawable;
    private Drawable mIndicatorDrawable;

    private int mThumbWidth;
    private int mThumbHeight;
    /**
     * Thumb positions in pixels; the left thumb is drawn centred on mOffsetLow and the right one
     * centred on mOffsetHigh + mThumbWidth.
     */
    private int mOffsetLow = 0;
    private int mOffsetHigh = 0;
    /**
     * Largest offset a thumb can reach, set once in the constructor.
     */
    private int mDistance = 0;
    private int mTopPadding = 10;
    /**
     * Extra pixels around each thumb that still count as a hit in getTouchedThumb.
     */
    private int mTouchSlop = 20;
    /**
     * Height reserved above the bar for the indicator bubble: its intrinsic height plus 20.
     */
    private int mIndicatorOffset = 0;
    private int mIndicatorWidth = 0;
    private int mHalfViewWidth;
    private int mHalfThumbHeight;
    /**
     * Set while the matching thumb is dragged; onDraw then paints the bubble with the current
     * label above that thumb.
     */
    private boolean mIndicatorLowShowed = false;
    private boolean mIndicatorHighShowed = false;
    private float mMin = 0f;
    private float mMax = 0f;
    /**
     * Smallest gap in pixels kept when one thumb pushes the other; the constructor sets it to 10.
     */
    private int mMinDuration = 0;

    /**
     * Code from getTouchedThumb for the current gesture, 0 to 5; ACTION_MOVE drags only for codes
     * 1 and 2.
     */
    private int mTouchedThumb = 0;
    private boolean mIsTouched = true;

    private OnSeekBarChangeListener mSeekBarListener;


    /**
     * Bar size in pixels from the required width1 and height1 attributes.
     */
    private int mScollBarHeight;
    private int mScollBarWidth;

    /**
     * Pixel width of one label slot, set on each onDraw and used by valueToLabel as the length of
     * every segment.
     */
    private double mStepValue;
    /**
     * Label indices last set by setProgressLowInt and setProgressHighInt; passed unchanged to the
     * listener.
     */
    private int mIndexLow;
    private int mIndexHigh;

    /**
     * Rounds half up to three places through a BigDecimal built from the exact binary value, e.g.
     * 1.23456 gives 1.235; NaN or infinite input makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    public static double roundToThreeDecimals(double number)
    {
        BigDecimal bigDecimal = new BigDecimal(number);
        int decimals = 3;
        bigDecimal = bigDecimal.setScale(decimals, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }


    /**
     * Maps a pixel position to a label value on a piecewise linear scale: each mStepValue-wide
     * segment spans two neighbouring breakpoints of 0, 5, 8, 12, 18, 25, 40, 80, 100, rounded to a
     * whole number. With mStepValue 60, progress 90 falls in the second segment: round(3*30/60) =
     * round(1.5) = 2, plus 5, gives 7. Past eight segments it returns -100, which callers show as
     * 100+; negative input takes the first branch and yields zero or less.
     */
    private  int  valueToLabel(double progress){

        long result=0;
        LogUtils.log("my","P:"+progress+"m:"+mStepValue);
        if(progress<=mStepValue) {
            result=Math.round(5*(progress/mStepValue));
        }else if(progress>mStepValue&&progress<=2*mStepValue){
            result=Math.round(3/1* (progress - mStepValue) / mStepValue)+5;
        }else if(progress>2*mStepValue&&progress<=3*mStepValue){
            result=Math.round(4/1* (progress - mStepValue*2) / mStepValue)+8;
        }else if(progress>3*mStepValue&&progress<=4*mStepValue){
            result=Math.round(6/1* (progress - mStepValue*3) / mStepValue)+12;
        }else if(progress>4*mStepValue&&progress<=5*mStepValue){
            result=Math.round(7/1* (progress - mStepValue*4) / mStepValue)+18;
        }else if(progress>5*mStepValue&&progress<=6*mStepValue){
            result=Math.round(15/1* (progress - mStepValue*5) / mStepValue)+25;
        }else if(progress>6*mStepValue&&progress<=7*mStepValue){
            result=Math.round(40/1* (progress - mStepValue*6) / mStepValue)+40;
        }else if(progress>7*mStepValue&&progress<=8*mStepValue){
            result=Math.round(20/1* (progress - mStepValue*7) / mStepValue)+80;
        }else if(progress>8*mStepValue){
            return -100;
        }

        return  (int)result;
    }

    public SeekBarPressure(Context context)
    {
        this(context, null);
    }

    /**
     * Rounds half away from zero, so 2.5 becomes 3 and -2.5 becomes -3; like roundToThreeDecimals
     * it needs a finite value.
     */
    private int roundToInt(double doubleNum)
    {
        BigDecimal bigDecimal = new BigDecimal(doubleNum);
        return bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }
    public double getMax()
    {
        return mMax;
    }
    public double getMin()
    {
        return mMin;
    }

    /**
     * Linear map of the offset onto mMin..mMax: with mMin 1, mMax 101 and mDistance 540, offset
     * 270 gives 270*100/540 + 1 = 51.0.
     */
    public double getProgressHigh()
    {
        return roundToThreeDecimals(mOffsetHigh * (mMax - mMin)
                / mDistance + mMin);
    }

    public double getProgressLow()
    {
        return roundToThreeDecimals(mOffsetLow * (mMax - mMin) / mDistance
                + mMin);
    }

    /**
     * Loads the five drawables and reads the thumb and indicator sizes; the constructor calls it
     * before reading attributes because mDistance and the starting mOffsetHigh depend on
     * mThumbWidth. Calling it again replaces the drawables and resets both thumbs to rest.
     */
    public void initDrawables(Context context)
    {
        Resources res = getResources();
        mTrackDrawable = res.getDrawable(R.drawable.icon_schedule_b);
        mRangeDrawable = res.getDrawable(R.drawable.icon_schedule);
        mLeftThumbDrawable = res.getDrawable(R.drawable.icon_left);
        mRightThumbDrawable = res.getDrawable(R.drawable.icon_right);
        mIndicatorDrawable = res.getDrawable(R.drawable.icon_indicate);

        mLeftThumbDrawable.setState(EMPTY_STATE);
        mRightThumbDrawable.setState(EMPTY_STATE);

        mThumbWidth = mLeftThumbDrawable.getIntrinsicWidth();
        mThumbHeight = mLeftThumbDrawable.getIntrinsicHeight();
        // onDraw subtracts these 20 pixels again when sizing the bubble, so the bubble is drawn at
        // its intrinsic height.
        mIndicatorOffset = mIndicatorDrawable.getIntrinsicHeight() + 20;
        mIndicatorWidth = mIndicatorDrawable.getIntrinsicWidth();
        Log.d("SeekBarPressure", "init-->mThumbWidth: " + mThumbWidth
                + "  mThumbHeight: " + mThumbHeight);
    }

    public SeekBarPressure(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * Reads the range and size attributes and fails inflation with a RuntimeException when any is
     * missing or invalid.
     */
    public SeekBarPressure(Context context, AttributeSet attrs, int  defStyleRes) {
        super(context, attrs, defStyleRes);
        initDrawables(context);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.SeekBarPressure,
                defStyleRes, 0);


        // Because the defaults are 0f, a min or max of exactly zero counts as absent and is
        // rejected below.
        mMin = a.getFloat(R.styleable.SeekBarPressure_minValue1, mMin);
        mMax = a.getFloat(R.styleable.SeekBarPressure_maxValue1, mMax);
        // getLayoutDimension gives a pixel size, or -1 for match_parent and -2 for wrap_content;
        // both are rejected below, so the bar needs a fixed width and height.
        mScollBarWidth = a.getLayoutDimension(R.styleable.SeekBarPressure_width1, "layout_width");
        mScollBarHeight = a.getLayoutDimension(R.styleable.SeekBarPressure_height1, "layout_height");
        // Travel range of the offsets: width 400 and thumb 30 give 400 - 60 + 15 = 355.
        mDistance = mScollBarWidth - mThumbWidth*2+ mThumbWidth/2;
        mMinDuration = 10;
        // Starts the right thumb at the last label slot, capped at mDistance. With width 600 and
        // thumb 40 this is min(9*(560/9), 540) = min(558, 540) = 540.
        mOffsetHigh = Math.min((labels.length-1)*((mScollBarWidth - mThumbWidth) / (labels.length-1)), mDistance);


        if (mMin == 0f)
        {
            throw new RuntimeException(a.getPositionDescription()
                    + ": You must supply a minValue attribute.");
        }

        if (mMax == 0f)
        {
            throw new RuntimeException(a.getPositionDescription()
                    + ": You must supply a maxValue attribute.");
        }

        if (mMin > mMax)
        {
            throw new RuntimeException(
                    a.getPositionDescription()
                            + ": The minValue attribute must be smaller than the maxValue attribute.");
        }
        if (mMinDuration == 0)
        {
            throw new RuntimeException(a.getPositionDescription()
                    + ": You must supply a duration attribute.");
        }
        if (mScollBarWidth == 0 || mScollBarWidth == -1 || mScollBarWidth == -2)
        {
            throw new RuntimeException(a.getPositionDescription()
                    + ": You must supply a width attribute.");
        }
        if (mScollBarHeight == 0 || mScollBarHeight == -1 || mScollBarHeight == -2)
        {
            throw new RuntimeException(a.getPositionDescription()
                    + ": You must supply a height attribute.");
        }
        a.recycle();

        Log.d("SeekBarPressure", "Constructor-->mMinDuration: " + mMinDuration
                + "  mScollBarWidth: "
                + mScollBarWidth
                + "  mScollBarHeight: "
                + mScollBarHeight
                + " mDistance: "
                + mDistance
                + " mMax: "
                + mMax);
    }

    /**
     * Paints labels, ticks, track, range and thumbs from the current offsets, then reports and
     * draws label values when a listener is set, so the listener is called on every redraw, not
     * only on a change.
     */
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        mHalfViewWidth = mScollBarHeight >> 1;
        mHalfThumbHeight = mThumbHeight >> 1;

        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.line_color));
        paint.setStrokeWidth(2);

        int textSize=getResources().getDimensionPixelSize(R.dimen.seek_bar_textsize);
        int topTextSize=getResources().getDimensionPixelSize(R.dimen.seek_bar_top_textsize);


        Paint textPaint1=new Paint();
        textPaint1.setTextAlign(Paint.Align.CENTER);
        textPaint1.setColor(getResources().getColor(R.color.white));
        textPaint1.setAntiAlias(true);
        textPaint1.setTextSize(topTextSize);

        Paint textPaint2=new Paint();
        textPaint2.setTextAlign(Paint.Align.CENTER);
        textPaint2.setColor(getResources().getColor(R.color.yellow));
        textPaint2.setAntiAlias(true);
        textPaint2.setTextSize(textSize);


        Paint textPaintCheck=new Paint();
        textPaintCheck.setTextAlign(Paint.Align.CENTER);
        textPaintCheck.setAntiAlias(true);
        textPaintCheck.setColor(getResources().getColor(R.color.red_check));
        textPaintCheck.setTextSize(topTextSize);

        Paint.FontMetrics fontMetrics = textPaint1.getFontMetrics();
         float  fontHeight = fontMetrics.bottom - fontMetrics.top;
        // Baseline of the label row; drawText adds mIndicatorOffset so the row sits below the
        // bubble strip.
        float textBaseY = fontHeight/2 - fontMetrics.bottom+20-7;
         Log.e("my","ms:"+mScollBarWidth+"tw:"+mThumbWidth+"===:"+(labels.length-1));
         // Integer width of one of the nine gaps between the ten labels: width 600 and thumb 40
         // give 520/9 = 57, so label i is centred at x = 40 + 57*i.
         int labelSpacing=( mScollBarWidth- mThumbWidth*2) / (labels.length-1);
         // valueToLabel reads this, so it must be assigned before the listener block below.
         mStepValue=labelSpacing;
        for(int i = 0;i<labels.length;i++){
            String l=labels[i];
            canvas.drawText(l,mThumbWidth+labelSpacing*i,textBaseY+mIndicatorOffset,textPaint1);
            // tick marks only between the empty first and last labels
            if(!(i==0||i==labels.length-1)){
                canvas.drawLine(mThumbWidth+labelSpacing*i,45+mIndicatorOffset,mThumbWidth+labelSpacing*i,60+mIndicatorOffset,paint);
            }

        }


        int frameHeight = getResources().getDimensionPixelSize(R.dimen.seek_bar_height);

        // The track runs from one thumb width in from each edge, starts 60 pixels below the bubble
        // strip, and takes its height from the seek_bar_height dimension.
        mTrackDrawable.setBounds(mThumbWidth  ,
                50+10+mIndicatorOffset, mScollBarWidth - mThumbWidth, frameHeight + 50+10+mIndicatorOffset);
        mTrackDrawable.draw(canvas);

        // The range fills the gap between the thumbs: it starts at the left thumb's right edge
        // and, for an even mThumbWidth, ends at the right thumb's left edge.
        mRangeDrawable.setBounds(mOffsetLow + mThumbWidth / 2,
                50+10+mIndicatorOffset, mOffsetHigh + mThumbWidth - mThumbWidth / 2,
                frameHeight + 50+10+mIndicatorOffset);
        mRangeDrawable.draw(canvas);

        mLeftThumbDrawable.setBounds(mOffsetLow - mThumbWidth / 2,
                mTopPadding + 50+mIndicatorOffset+18, mOffsetLow + mThumbWidth - mThumbWidth/2,
                mTopPadding + 50+mIndicatorOffset + mThumbHeight+18);
        mLeftThumbDrawable.draw(canvas);

        // The right thumb is drawn one thumb width right of its offset, centred at mOffsetHigh +
        // mThumbWidth; getTouchedThumb tests the same span.
        mRightThumbDrawable.setBounds(mOffsetHigh + mThumbWidth / 2,
                mTopPadding + 50+mIndicatorOffset+18, mOffsetHigh + mThumbWidth +
                        mThumbWidth/2, mTopPadding
                + mThumbHeight + 50+mIndicatorOffset+18);
        mRightThumbDrawable.draw(canvas);

        if (mSeekBarListener != null)
        {


            // Converts offsets to the scale valueToLabel expects by subtracting mDistance - step:
            // with a 600-pixel seek_bar_width and thumb 40, step is 520 and 20 is removed, so
            // offset 540 becomes 520, which passes 8*57 = 456 and shows as 100+.
            int step=getResources().getDimensionPixelSize(R.dimen.seek_bar_width)-mThumbWidth*2;
            LogUtils.log("sssssss",""+step);
            double progressLow = roundToThreeDecimals(mOffsetLow-(mDistance-step));
            double progressHigh = roundToThreeDecimals(mOffsetHigh-(mDistance-step));


            LogUtils.log("SeekBarPressure", "onDraw-->mOffsetLow: " + mOffsetLow
                    + "  mOffsetHigh: " + mOffsetHigh + "  progressLow: "
                    + progressLow + "  progressHigh: " + progressHigh);

            // Each label is computed separately for each use; -100 from valueToLabel becomes the
            // text 100+.
            mSeekBarListener.onProgressChanged(SeekBarPressure.this,
                    progressLow, progressHigh,mIndexLow,mIndexHigh,mMax,mMin,
                    valueToLabel(progressLow)==-100?"100+":valueToLabel(progressLow)+"",
                    valueToLabel(progressHigh)==-100?"100+":valueToLabel(progressHigh)+"");
            // Value texts sit under the thumb centres: x = mOffsetLow for the left and mThumbWidth
            // + mOffsetHigh for the right.
            canvas.drawText(valueToLabel(progressLow)==-100?"100+":valueToLabel(progressLow)+"",mOffsetLow ,mTopPadding + 50+18+mThumbHeight+mThumbHeight/2+mIndicatorOffset, textPaint2);
            canvas.drawText(valueToLabel(progressHigh)==-100?"100+":valueToLabel(progressHigh)+"", mThumbWidth+mOffsetHigh  ,mTopPadding + 50+18+mThumbHeight+mThumbHeight/2+mIndicatorOffset, textPaint2);
            if (mIndicatorLowShowed)
            {
                // The bubble fills the reserved strip from y 0 to its intrinsic height, with its
                // left edge at the thumb offset and the value centred inside it.
                mIndicatorDrawable.setBounds(mOffsetLow, 0,  mOffsetLow
                        + mIndicatorWidth, mIndicatorOffset-20);
                mIndicatorDrawable.draw(canvas);
                canvas.drawText(valueToLabel(progressLow)==-100?"100+":valueToLabel(progressLow)+"",mOffsetLow+mIndicatorWidth/2  , (mIndicatorOffset-20)/2+10, textPaintCheck);

            }

            if (mIndicatorHighShowed)
            {
                mIndicatorDrawable.setBounds(mOffsetHigh, 0,  mOffsetHigh
                        + mIndicatorWidth, mIndicatorOffset-20);
                mIndicatorDrawable.draw(canvas);
                canvas.drawText(valueToLabel(progressHigh)==-100?"100+":valueToLabel(progressHigh)+"",mOffsetHigh+mIndicatorWidth/2   , (mIndicatorOffset-20)/2+10, textPaintCheck);


            }
        }
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);

        Log.d("SeekBarPressure", "changed: " + changed + "l:" + l + "t:" + t
                + "r:" + r + "b:" + b);
    }

    /**
     * Ignores the parent's measure specs: width is the width1 attribute, and height adds two thumb
     * heights, 70 pixels, the top padding and the bubble strip, e.g. 60 + 70 + 10 + 40 = 180 for
     * thumb height 30, padding 10 and a 40-pixel strip.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {

        setMeasuredDimension(mScollBarWidth,mThumbHeight*2+50+20+mTopPadding+mIndicatorOffset);
    }

    /**
     * Moves the offsets for each gesture step, then round-trips both through the progress scale so
     * they snap to whole pixels and the view invalidates. Returns true for every event so the move
     * and up events of the gesture keep arriving.
     */
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            mIsTouched = false;
            // The code is fixed at ACTION_DOWN and kept for the whole gesture; codes 0 and 5
            // change no offsets here.
            mTouchedThumb = getTouchedThumb(ev);

            Log.d("SeekBarPressure", "e.getX: " + ev.getX() + "mFlag: "
                    + mTouchedThumb);

            if (mTouchedThumb == 1)
            {
                mLeftThumbDrawable.setState(PRESSED_FOCUSED_STATE);
            }
            else if (mTouchedThumb == 2)
            {
                mRightThumbDrawable.setState(PRESSED_FOCUSED_STATE);
            }
            else if (mTouchedThumb == 3)
            {
                mLeftThumbDrawable.setState(PRESSED_FOCUSED_STATE);
                // A tap on the track jumps the left thumb: within one thumb width of the left edge
                // it snaps to mThumbWidth/2, past width - mThumbWidth it goes to mDistance -
                // mMinDuration, and otherwise its centre lands under the finger.
                if (ev.getX() < 0)
                {
                    mOffsetLow = mThumbWidth / 2;
                }
                else if (ev.getX() <= mThumbWidth)
                {
                    mOffsetLow = mThumbWidth / 2;
                }
                else if (ev.getX() > mScollBarWidth - mThumbWidth)
                {
                    mOffsetLow = mDistance - mMinDuration;
                }

                else
                {
                    mOffsetLow = roundToInt(ev.getX() - mThumbWidth / 2.0);

                    // If the jump leaves a gap of mMinDuration or less, the right thumb is pushed
                    // (capped at mDistance) and the left pulled back to exactly mMinDuration below
                    // it: high 300, tap at 315 with thumb 40 gives low 295, then high 305 and low
                    // 295.
                    if (mOffsetHigh - mMinDuration  <= mOffsetLow)
                    {
                        mOffsetHigh = ((mOffsetLow + mMinDuration) <= mDistance ? (mOffsetLow + mMinDuration)
                                : mDistance);
                        mOffsetLow = mOffsetHigh - mMinDuration ;
                    }
                }
            }
            else if (mTouchedThumb == 4)
            {
                mRightThumbDrawable.setState(PRESSED_FOCUSED_STATE);
                // The right-thumb jump mirrors the left: very near the left edge both thumbs go to
                // the start mMinDuration apart, and a narrow gap pushes the left thumb down,
                // floored at 0.
                if (ev.getX() < mMinDuration)
                {
                    mOffsetHigh = mMinDuration ;
                    mOffsetLow = mOffsetHigh - mMinDuration ;
                }
                else if (ev.getX() >= mScollBarWidth - mThumbWidth)
                {
                    mOffsetHigh = mDistance;
                }
                else
                {
                    mOffsetHigh = roundToInt(ev.getX() - mThumbWidth / 2.0);

                    if (mOffsetHigh-mMinDuration <= mOffsetLow)
                    {
                        mOffsetLow = ((mOffsetHigh - mMinDuration ) >= 0 ? (mOffsetHigh - mMinDuration)
                                : 0);
                        mOffsetHigh = mOffsetLow + mMinDuration;
                    }
                }
            }
        }
        else if (ev.getAction() == MotionEvent.ACTION_MOVE)
        {
            // Dragging moves only the grabbed thumb; the other is pushed when the gap falls to
            // mMinDuration or less.
            if (mTouchedThumb == 1)
            {
                mIndicatorLowShowed = true;

                if (ev.getX() < 0)
                {
                    mOffsetLow = mThumbWidth / 2;
                }
                else if (ev.getX() <= mThumbWidth)
                {
                    mOffsetLow = mThumbWidth / 2;
                }
                else if (ev.getX() > mScollBarWidth - mThumbWidth - mMinDuration)
                {
                    mOffsetLow = mDistance - mMinDuration;
                    mOffsetHigh = mOffsetLow + mMinDuration;
                }
                else
                {
                    mOffsetLow = roundToInt(ev.getX() - mThumbWidth / 2.0);

                    if (mOffsetHigh - mOffsetLow <=mMinDuration)
                    {
                        mOffsetHigh = ((mOffsetLow + mMinDuration) <= mDistance ? (mOffsetLow + mMinDuration)
                                : mDistance);
                    }
                }
            }
            else if (mTouchedThumb == 2)
            {
                mIndicatorHighShowed = true;

                // Near the left end both thumbs are pinned to the start, mMinDuration apart.
                if (ev.getX() < mThumbWidth + mMinDuration)
                {
                    mOffsetHigh = mThumbWidth / 2 + mMinDuration;
                    mOffsetLow = mThumbWidth / 2;
                }
                else if (ev.getX() > mScollBarWidth - mThumbWidth)
                {
                    mOffsetHigh = mDistance;
                }
                else
                {
                    mOffsetHigh = roundToInt((ev.getX() - mThumbWidth / 2.0));

                    if (mOffsetHigh - mOffsetLow <= mMinDuration)
                    {
                        mOffsetLow = ((mOffsetHigh - mMinDuration) >= 0 ? (mOffsetHigh - mMinDuration)
                                : 0);
                    }
                }
            }
        }
        else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)
        {
            // Ending or cancelling the gesture returns both thumbs to rest, hides the bubbles and
            // tells the listener.
            mIsTouched = true;
            mLeftThumbDrawable.setState(EMPTY_STATE);
            mRightThumbDrawable.setState(EMPTY_STATE);
            mIndicatorLowShowed = false;
            mIndicatorHighShowed = false;
            if (mSeekBarListener != null)
            {
                mSeekBarListener.onStopTracking();
            }
        }

        // Round trip through the progress scale: with mMin 1, mMax 101 and mDistance 540, offset
        // 295 becomes 55.63, then 295.002 on the way back, rounded to 295.
        setProgressLow(roundToThreeDecimals((mOffsetLow * (mMax - mMin))
                / mDistance + mMin));
        setProgressHigh(roundToThreeDecimals(mOffsetHigh * (mMax - mMin)
                / mDistance + mMin));

        return true;
    }

    /**
     * Lets callers report the end of tracking themselves; a listener must have been set first.
     */
    public void notifyStopped()
    {
        mSeekBarListener.onStopTracking();
    }

    /**
     * Returns 1 or 2 for the left or right thumb, 3 or 4 for the track area
     * nearer the left or right thumb, 0 elsewhere on the bar and 5 outside it.
     */
    public int getTouchedThumb(MotionEvent e)
    {
        // The touch band is the thumbs' drawn row widened by mTouchSlop above and below; this is
        // its lower edge.
        int factor = 0;
        factor = mThumbHeight + 50 + 18 + mTopPadding + mTouchSlop + mIndicatorOffset;

        // Every test uses the same vertical band, from mTopPadding+68+mIndicatorOffset-mTouchSlop
        // down to factor.
        if ((e.getY() >= (mTopPadding + 50 + 18 + mIndicatorOffset - mTouchSlop)) && e.getY() <= factor)
        {
            // Hit window for the left thumb: its drawn span around mOffsetLow widened by
            // mTouchSlop on each side; it is tested first, so where both windows overlap the left
            // thumb wins.
            if (e.getX() >= mOffsetLow - mThumbWidth / 2 - mTouchSlop
                    && e.getX() <= mOffsetLow + mThumbWidth / 2 + mTouchSlop)
            {
                return 1;
            }
        }

        if ((e.getY() >= (mTopPadding + 50 + 18 + mIndicatorOffset - mTouchSlop)) && e.getY() <= factor)
        {
            // Matches the right thumb's drawn span, mOffsetHigh + mThumbWidth/2 to mOffsetHigh +
            // 1.5*mThumbWidth, widened by mTouchSlop.
            if (e.getX() >= mOffsetHigh + mThumbWidth / 2 - mTouchSlop
                    && e.getX() <= mOffsetHigh + mThumbWidth + mThumbWidth/2
                    + mTouchSlop)
            {
                return 2;
            }
        }

        if ((e.getY() >= (mTopPadding + 50 + 18 + mIndicatorOffset - mTouchSlop)) && e.getY() <= factor)
        {
            // Track left of the left thumb, or between the thumbs up to the midpoint (mOffsetHigh
            // + mOffsetLow + mThumbWidth)/2: with low 100, high 300 and thumb 40 the midpoint is
            // 220, so x 210 returns 3 and x 250 returns 4.
            if ((e.getX() >= 0 && e.getX() < mOffsetLow)
                    || (e.getX() > mOffsetLow + mThumbWidth && e.getX() <= ((double) mOffsetHigh
                            + mOffsetLow + mThumbWidth) / 2.0))
            {
                return 3;
            }
        }

        if ((e.getY() >= (mTopPadding + 50 + 18 + mIndicatorOffset - mTouchSlop)) && e.getY() <= factor)
        {
            if (((e.getX() > ((double) mOffsetHigh + mOffsetLow + mThumbWidth) / 2.0) && e.getX() < mOffsetHigh)
                    || (e.getX() > mOffsetHigh + mThumbWidth && e.getX() <= mScollBarWidth))
            {
                return 4;
            }
        }

        // Inside the band and the bar width but in no zone above; onTouchEvent changes no offsets
        // for it, as for 5.
        if (e.getX() >= 0 && e.getX() <= mScollBarWidth
                && e.getY() >= (mTopPadding + 50 + 18 + mIndicatorOffset - mTouchSlop)
                && e.getY() <= factor)
        {
            return 0;
        }

        return 5;
    }

    public void setMax(double max)
    {
        // Stored as a float; the offsets stay where they are, so later progress values map the
        // same pixels onto the new range.
        mMax = (float) max;
    }

    public void setMin(double min)
    {
        mMin = (float) min;
    }

    public void setOnSeekBarChangeListener(
            OnSeekBarChangeListener seekBarChangeListener)
    {
        mSeekBarListener = seekBarChangeListener;
    }

    public void setProgressHigh(double mHigh)
    {
        // Inverse of getProgressHigh: with mMin 1, mMax 101 and mDistance 540, progress 51 gives
        // offset 270; values outside the range give offsets outside 0..mDistance, since none is
        // clamped here.
        mOffsetHigh = roundToInt((mHigh - mMin) / (mMax - mMin) * mDistance);
        invalidate();
    }

    public void setProgressHighInt(int h)
    {
        mIndexHigh=h;
        // Places the right thumb at a label index without invalidating, so it shows on the next
        // redraw: width 600 and thumb 40 give 560/9 = 62 per step, so index 3 becomes 20 + 186 =
        // 206.
        mOffsetHigh = mThumbWidth/2+h*((mScollBarWidth - mThumbWidth) / (labels.length-1));
    }

    public void setProgressLow(double mLow)
    {
        mOffsetLow = roundToInt((mLow - mMin) / (mMax - mMin) * mDistance);
        invalidate();
    }
    public void setProgressLowInt(int o)
    {
        mIndexLow=o;
        // Same index placement as setProgressHighInt, applied to the left thumb.
        mOffsetLow = mThumbWidth/2+o*(( mScollBarWidth- mThumbWidth) / (labels.length-1));
    }

    /**
     * Receives progress changes and the end of a touch gesture.
     */
    public interface OnSeekBarChangeListener
    {
        public void onStopTracking();
        /**
         * Called from every onDraw with the offset-based progress values, the indices from the Int
         * setters, the range and the label texts, where 100+ marks a position past the last
         * breakpoint.
         */
        public void onProgressChanged(SeekBarPressure seekBar, double lowLeft,
                                      double highLeft, int lowInt, int i, double max, double min, String lowLabel, String highLabel);

    }
}
