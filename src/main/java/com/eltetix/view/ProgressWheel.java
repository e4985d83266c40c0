/*
 * Draws a loading circle in onDraw: a grey full ring, a red quarter arc while spinning, and
 * centred text. startSpinning, stopSpinning, setText and hideLoading only change state and ask for
 * a redraw. The animation keeps going because each draw that finds spinning true schedules the
 * next one about 16 ms later, and it stops at the first draw that finds spinning false.
 */
package com.eltetix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Round loading indicator: a grey rim with a turning red arc and a text in the middle.
 */
public class ProgressWheel extends View {

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private String text = "";
    private boolean spinning;

    public ProgressWheel(Context context) {
        super(context);
        init();
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setColor(Color.parseColor("#DDDDDD"));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setColor(Color.parseColor("#E5393A"));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        // null is stored as "", so drawText is never handed null.
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void startSpinning() {
        spinning = true;
        invalidate();
    }

    public void stopSpinning() {
        spinning = false;
        invalidate();
    }

    public void hideLoading() {
        stopSpinning();
        // GONE hides the wheel and also gives up its space in the layout.
        setVisibility(View.GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // Example: a 120 by 96 view gives size 96 and stroke 8, so the oval runs from (20, 8) to
        // (100, 88). It is a square inset by one full stroke, and since strokes are drawn centred
        // on the path, half a stroke of margin is left.
        float stroke = size / 12;
        rimPaint.setStrokeWidth(stroke);
        barPaint.setStrokeWidth(stroke);
        oval.set((getWidth() - size) / 2 + stroke, (getHeight() - size) / 2 + stroke,
                (getWidth() + size) / 2 - stroke, (getHeight() + size) / 2 - stroke);
        canvas.drawArc(oval, 0, 360, false, rimPaint);
        if (spinning) {
            // One turn per second, taken from the clock so a late frame does not slow it down.
            float angle = SystemClock.uptimeMillis() % 1000 * 0.36f;
            // Starting 90 degrees back puts angle 0 at the top, because Android's 0 degrees is at
            // three o'clock. So at 250 ms past a second, angle 90 draws from three o'clock
            // sweeping 90 degrees clockwise.
            canvas.drawArc(oval, angle - 90, 90, false, barPaint);
            postInvalidateDelayed(16);
        }
        // ascent is negative, so (height - ascent - descent) / 2 is the baseline that centres the
        // glyphs vertically.
        canvas.drawText(text, getWidth() / 2f, (getHeight() - textPaint.ascent() - textPaint.descent()) / 2, textPaint);
    }
}
